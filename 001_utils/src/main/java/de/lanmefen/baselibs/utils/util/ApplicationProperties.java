/*
 * Resolves configuration values from system properties, property files and an optional remote
 * service, preferring keys qualified by this machine's node names or its group. Every public
 * getter funnels into getProperty, which builds or reuses the FilterParm node list and group, then
 * tries node-qualified, group-qualified and plain keys through findProperty. findProperty
 * periodically drops all caches and re-reads the cache time, then consults system properties, the
 * merged file properties and the service properties in that order. All state is static and lazily
 * rebuilt, and reset() forces a rebuild on the next lookup.
 */
package de.lanmefen.baselibs.utils.util;

import de.lanmefen.baselibs.utils.exception.BugException;
import de.lanmefen.baselibs.utils.remote.ServiceLocator;
import de.lanmefen.baselibs.utils.remote.ServiceNotFoundException;
import de.lanmefen.baselibs.utils.service.ApplicationPropertiesService;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Zugriff auf Anwendungsproperties. Die Properties werden (in absteigender
 * Priorität) folgenden Quellen entnommen: System properties, Datei, deren
 * Name im System-Property application.properties.file steht, Dateien
 * application.properties im Klassenpfad, über einen Anwendungs-internen Service.
 * <p/>
 * Oberhalb der reinen Key-Values wird die Verarbeitung von Zusatzangaben
 * unterstützt. Diese werden entsprechend des Knotennamens berücksichtigt.
 * <br>
 * Es werden zuerst die property einträge berücksichtig, die mit
 * "<key>@<knotenname>" beginnen. Der Knotename wird aus dem im Property
 * application.properties.node spezifizierten Namen bzw. aus dem Rechnernamen
 * abgeleitet. <br>
 * Wenn dies zu keinem Ergebnis führt, wird eine eventuelle Gruppenangabe in
 * application.properties.group herangezogen. <br>
 * Es wird dann an "<key>|<gruppenangabe>" angehängt und dieser Eintrag
 * ausgewertet. <br>
 * Im Zweifel bleibt der blanke Key. <br>
 */
public final class ApplicationProperties {
    public static final String PROPERTY_NODE_NAME    = "application.properties.node";
    public static final String PROPERTY_GROUP_NAME   = "application.properties.group";
    public static final String PROPERTY_FILE_NAME    = "application.properties.file";
    public static final String DEFAULT_FILE_NAME     = "application.properties";
    /**
     * System-Property mit dem Lookup-Namen des Service, über den die
     * Anwendungskonfiguration zusätzlich abgerufen wird.
     */
    public static final String PROPERTY_SERVICE_LOOKUPNAME = "application.properties.service";
    /**
     * Cache lifetime in milliseconds, read through getPropertyAsLong, so it may itself be node- or
     * group-qualified; a non-numeric value falls back to five minutes.
     */
    public static final String PROPERTY_CACHE_TIME         = "application.properties.cachetime";

    /**
     * Default der Cachezeit in Millisekunden für die ausgelesenen
     * Konfigurationswerte.
     */
    private static final long DEFAULT_CACHETIME = 5 * 60 * 1000;

    private static final Log                             LOGGER               = LogFactory.getLog(ApplicationProperties.class);
    private static volatile Properties                   propertiesFromFile   = null;
    private static volatile Properties                   propertiesFromService = null;
    private static volatile FilterParm                   filterParm           = null;
    /**
     * System time after which the next findProperty call drops all caches; starting at zero makes
     * the very first lookup load everything.
     */
    private static long nextReadTime = 0;
    private static long cacheTime = DEFAULT_CACHETIME;


    public static String getProperty(String id, String defaultValue) {
        String value = getProperty(id);
        return value != null ? value : defaultValue;
    }

    public static String getProperty(String id) {
        if (LOGGER.isTraceEnabled())
            LOGGER.trace("getProperty(" + id + ")");

        String value = null;
        FilterParm fp = getFilterParm();

        // Zuerst mit node suchen
        for (String nodeName : fp.nodeNames) {
            // Node names are tried in FilterParm order, so for nodeNames [alpha, beta] the key
            // db.url@alpha wins over db.url@beta, and both win over db.url|g1 and plain db.url.
            value = findProperty(id + "@" + nodeName);
            if (value != null)
                break;
        }

        // Danach mit group suchen
        if ((value == null) && (fp.group != null)) {
            value = findProperty(id + "|" + fp.group);
        }

        // Wenn nicht gefunden, dann ganz einfach nehmen
        if (value == null) {
            value = findProperty(id);
        }

        if (LOGGER.isTraceEnabled())
            LOGGER.trace("getProperty(" + id + "): " + value);
        return value;
    }

    public static boolean getPropertyAsBoolean(String id, boolean defaultValue) {
        String value = getProperty(id);
        // Boolean.parseBoolean yields true only for "true" in any letter case; a present value
        // such as "yes" gives false, not the default.
        return value != null ? Boolean.parseBoolean(value) : defaultValue;
    }

    public static boolean getPropertyAsBoolean(String id) {
        return getPropertyAsBoolean(id, false);
    }

    public static int getPropertyAsInt(String id, int defaultValue) {
        String value = getProperty(id);
        if (value != null) {
            try {
                // Integer.parseInt does not trim, so values like " 5" or "5.0" count as malformed
                // and return the default.
                return Integer.parseInt(value);
            }
            catch (NumberFormatException e) {
                // Fehlerhafte Quelle behandeln wie leere
                return defaultValue;
            }
        }
        return defaultValue;
    }

    public static int getPropertyAsInt(String id) {
        return getPropertyAsInt(id, 0);
    }

    public static long getPropertyAsLong(String id, long defaultValue) {
        String value = getProperty(id);
        if (value != null) {
            try {
                return Long.parseLong(value);
            }
            catch (NumberFormatException e) {
                // Fehlerhafte Quelle behandeln wie leere
                return defaultValue;
            }
        }
        return defaultValue;
    }

    public static long getPropertyAsLong(String id) {
        return getPropertyAsLong(id, 0);
    }

    /**
     * Drops the three caches but leaves nextReadTime untouched, so the next lookup rebuilds them
     * lazily while the cache timer keeps running.
     */
    public static void reset() {
        propertiesFromFile = null;
        propertiesFromService = null;
        filterParm = null;
    }

    private static String findProperty(String id) {
       long now = System.currentTimeMillis();
       if (now > nextReadTime) {
          reset();
          // nextReadTime is pushed forward before the nested lookup below, because
          // getPropertyAsLong re-enters findProperty, also through getFilterParm, which reset()
          // just cleared. Without this, the nested calls would see an expired timer and recurse
          // endlessly.
          nextReadTime = now + DEFAULT_CACHETIME;

          // Hole die Cachezeit aus den Properties
          cacheTime = getPropertyAsLong(PROPERTY_CACHE_TIME, DEFAULT_CACHETIME);
          // Example: with cachetime set to 1000, caches are rebuilt on the first lookup made more
          // than one second after this one.
          nextReadTime = now + cacheTime;
       }

       // Precedence: a system property always overrides the files, and the files override the
       // service; the service is asked only when neither has the key.
       String value = System.getProperty(id);
       if (value == null) {
          value = getPropertiesFromFile().getProperty(id);
       }
       if (value == null) {
          Properties p = getPropertiesFromService();
          if (p != null) {
              value = p.getProperty(id);
          }
      }
       return value;
    }

    private static Properties getPropertiesFromFile() {
        // Reading the volatile field once into a local means a concurrent reset() cannot make this
        // call return null.
        Properties result = ApplicationProperties.propertiesFromFile;
        if (result == null) {
            result = new Properties();

            Enumeration<URL> urlEnumeration = ResourceUtil.getResources(DEFAULT_FILE_NAME);
            List<URL> urlList = new ArrayList<URL>();
            while (urlEnumeration.hasMoreElements()) {
                // Inserting at index 0 reverses the class-path order, so the first
                // application.properties found is loaded last and its keys override those of later
                // ones.
                urlList.add(0, urlEnumeration.nextElement());
            }
            for (URL propUrl : urlList) {
                loadProperties(result, propUrl);
            }

            // Read from system properties only, not through findProperty. This file, relative to
            // the working directory by default, is loaded after the class-path resources and so
            // overrides them.
            String propFileName = System.getProperty(PROPERTY_FILE_NAME, DEFAULT_FILE_NAME);
            File propFile = new File(propFileName);
            if (propFile.exists()) {
                try {
                    loadProperties(result, propFile.toURI().toURL());
                }
                catch (MalformedURLException ex) {
                    throw new BugException("Kann Properties nicht aus Datei lesen", ex);
                }
            }

            ApplicationProperties.propertiesFromFile = result;
        }
        return result;
    }

    private static void loadProperties(Properties result, URL url) {
       if (LOGGER.isTraceEnabled()) {
           LOGGER.trace("Properties lesen aus " + url);
       }
        InputStream inputStream = null;
       try {
           inputStream = url.openStream();
           result.load(inputStream);
      }
      catch (IOException e) {
           // Load errors are only logged, so an unreadable source simply contributes no keys.
           LOGGER.error("Kann Properties nicht aus " + url + " lesen", e);
      }
        finally {
            try {
                // If openStream failed, inputStream is still null here; the resulting exception is
                // swallowed like any other close failure.
                inputStream.close();
            }
            catch (Exception e) {
                // Keine weitere Behandlung
            }
        }
    }

    private static Properties getPropertiesFromService() {
        // Without the lookup-name system property there is no service source, and the null
        // returned here is treated by findProperty as no value.
        String propServiceName = System.getProperty(PROPERTY_SERVICE_LOOKUPNAME);
        if (propServiceName == null) {
            return null;
        }

        Properties result;

        result = propertiesFromService;
        if (result == null) {
            if (LOGGER.isTraceEnabled()) {
                LOGGER.trace("Properties holen von Service " + propServiceName);
            }
            result = new Properties();

            try {
                ApplicationPropertiesService service = ServiceLocator.getService(ApplicationPropertiesService.class, propServiceName);
                Collection<? extends KeyValuePair<String, String>> allProps = service.getAllProperties();
                for (KeyValuePair<String, String> entry : allProps) {
                    result.setProperty(entry.getKey(), entry.getValue());
                }
                // The result is cached only after a complete fetch, so a failed call is retried on
                // the next lookup.
                propertiesFromService = result;
            }
            catch (ServiceNotFoundException ex) {
                // An unreachable service turns every lookup that reaches this source into a
                // BugException rather than a missing value.
                throw new BugException("Kann Properties nicht abrufen von Service " + propServiceName + " (Läuft der Server?)", ex);
            }
        }

        return result;
    }

    private static FilterParm getFilterParm() {
        FilterParm result;

        result = filterParm;
        if (result == null) {
            result = new FilterParm();

            // Uses findProperty rather than getProperty, because getProperty would call back into
            // this method while filterParm is still null.
            String nodeName = findProperty(PROPERTY_NODE_NAME);
            if (nodeName != null) {
                result.nodeNames.add(nodeName);
            }
            try {
                // Host address, canonical name and host name are added in that order, each skipped
                // when equal to the one checked just before it. If the local host cannot be
                // resolved, only the configured node name is used.
                InetAddress localHost = InetAddress.getLocalHost();
                String hostAddress = localHost.getHostAddress();
                result.nodeNames.add(hostAddress);
                String canonicalHostName = localHost.getCanonicalHostName();
                if (!hostAddress.equals(canonicalHostName))
                    result.nodeNames.add(canonicalHostName);
                String hostName = localHost.getHostName();
                if (!canonicalHostName.equals(hostName))
                    result.nodeNames.add(hostName);
            }
            catch (UnknownHostException e) {
                // Nothing to do. Silently ignore node name
            }

            // The group may itself be node-qualified: application.properties.group@alpha beats the
            // plain application.properties.group.
            for (String n : result.nodeNames) {
                result.group = findProperty(PROPERTY_GROUP_NAME + "@" + n);
                if (result.group != null)
                    break;
            }
            if (result.group == null)
                result.group = findProperty(PROPERTY_GROUP_NAME);

            filterParm = result;
        }

        return result;
    }

    private ApplicationProperties() {
    }

    /**
     * Per-cache lookup context: nodeNames in priority order and the group, which stays null when
     * none is configured.
     */
    private static final class FilterParm {
        private String group;
        private List<String> nodeNames = new ArrayList<String>();
    }
}
