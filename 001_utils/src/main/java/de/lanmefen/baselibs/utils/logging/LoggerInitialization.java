package de.lanmefen.baselibs.utils.logging;

import de.lanmefen.baselibs.utils.util.ApplicationProperties;
import de.lanmefen.baselibs.utils.util.ResourceUtil;

import java.io.File;
import java.net.URL;
import java.util.Map;

import org.apache.log4j.BasicConfigurator;
import org.apache.log4j.PropertyConfigurator;
import org.apache.log4j.xml.DOMConfigurator;

/**
 * Initialisierung des Loggings, abhängig vom übergebenen Application-Name.
 */
public final class LoggerInitialization {
  /**
   * Set only after configuration has finished, so every later call, with any appName, does
   * nothing.
   */
  private static boolean initialized = false;

  /**
   * Initialisieren des Loggings.
   * 
   * @param appName
   *          Gibt an, welche spezielle Konfiguration des Loggings verwendet werden soll
   */
  public static void init(String appName) {
    if (!initialized) {
      // Versuch, Log-Konfigurationsdatei zu übergebenem AppName aus ApplicationProperties zu ermitteln
      String logConfFileName = getLogConfFileName(appName);

      // Wenn keine Datei vorgegeben, versuchen, zu AppName passende Resource in ClassPath zu finden
      if (logConfFileName == null) {
        logConfFileName = getLogConfResourceName(appName);
      }

      // Initialisierung
      String msg;
      if (logConfFileName == null) {
        BasicConfigurator.configure();
        msg = "Logging initialisiert mit Basiskonfiguration";
      } else {
        if (logConfFileName.endsWith(".xml")) {
          // configureAndWatch also re-reads the file whenever it changes.
          DOMConfigurator.configureAndWatch(logConfFileName);
          msg = "Logging konfiguriert aus XML-Datei " + logConfFileName;
        } else {
          // Any other file is read in the properties format.
          PropertyConfigurator.configureAndWatch(logConfFileName);
          msg = "Logging konfiguriert aus Properties-Datei " + logConfFileName;
        }
      }

      // Written to stdout, not to a logger, to report which configuration was applied.
      System.out.println(msg);
      initialized = true;
    }
  }

  /**
   * Initialisieren des Loggings ohne Application-Name.
   */
  public static void init() {
    init(null);
  }

  /**
   * Lookup order is log.confFile.<appName>, then log.confFile. The value may list candidates
   * separated by ";", and the first one that exists wins, e.g.
   * "${user.home}/log4j.xml;/etc/log4j.xml" checks the home directory first. Returns null if none
   * exists.
   */
  private static String getLogConfFileName(String appName) {
    String logConfFilePath = null;
    if (appName != null) {
      logConfFilePath = ApplicationProperties.getProperty("log.confFile." + appName);
    }
    if (logConfFilePath == null) {
      logConfFilePath = ApplicationProperties.getProperty("log.confFile");
    }

    if (logConfFilePath != null) {
      // Wenn es mehrere (durch ";" getrennte) Einträge gibt, den ersten auswählen, der existiert.
      for (String logConfFileName : logConfFilePath.split(";")) {
        // Evtl. Platzhalter ersetzen
        if (logConfFileName.contains("${")) {
          // With a null appName, ${application.name} stays literal in the path.
          if (appName != null) {
            logConfFileName = logConfFileName.replace("${application.name}", appName);
          }
          // Any system property can be referenced this way, e.g. ${user.home}.
          for (Map.Entry<Object, Object> propEntry : System.getProperties().entrySet()) {
            logConfFileName = logConfFileName.replace("${" + propEntry.getKey() + "}", propEntry.getValue().toString());
          }
        }

        // Wenn zum Dateinamen eine existierende Datei gefunden wird, ist der Dateiname korrekt
        File logConfFile = new File(logConfFileName);
        if (logConfFile.exists()) {
          return logConfFileName;
        }
      }
    }

    return null;
  }

  private static String getLogConfResourceName(String appName) {
    // With a null appName this looks for "null_log4j.xml" before the plain log4j.xml.
    URL logConfUrl = ResourceUtil.getResource(appName + "_log4j.xml");
    if (logConfUrl == null) {
      logConfUrl = ResourceUtil.getResource("log4j.xml");
    }
    return logConfUrl != null ? logConfUrl.getPath() : null;
  }

  private LoggerInitialization() {
    // Nur für statische Funktionen, als Ersatz für statische Klasse
  }
}
