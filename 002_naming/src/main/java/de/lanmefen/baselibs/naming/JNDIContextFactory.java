package de.lanmefen.baselibs.naming;

import java.util.Iterator;
import java.util.ServiceLoader;

import javax.naming.Context;
import javax.naming.NamingException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * JNDI InitialContext-Factory.
 * Schränkt die Serverabhängigkeit des JNDI-Namens ein.
 */
public final class JNDIContextFactory {

  public static final String SERVERURL_SYSPROP = "server.url";
  public static final String JNLPSITE_SYSPROP = "jnlp.site";

  private static final Log LOGGER = LogFactory.getLog(JNDIContextFactory.class);

  private static JNDIContextProvider jndiContextProvider;
  private static JNDINameMapper jndiNameMapper;

  static {
    // Exactly one provider from the classpath is used, and with none the server-internal default
    // applies. Finding two throws from the static initializer, so this class cannot be initialized
    // at all.
    ServiceLoader<JNDIContextProvider> factoryLoader = ServiceLoader.load(JNDIContextProvider.class);
    Iterator<JNDIContextProvider> iterator = factoryLoader.iterator();
    if (iterator.hasNext()) // Wenn eine Factory vorhanden ist: diese nehmen ...
    {
      jndiContextProvider = iterator.next();
      if (iterator.hasNext()) {
        throw new IllegalStateException("Mehrere JNDIContextProvider im Classpath gefunden");
      }
    } else // ... ansonsten Standardfactory nehmen.
    {
      jndiContextProvider = new ServerInternalContextProvider();
    }
    // The mapper is fetched once and cached, so getNameMapper() returns the same instance for the
    // lifetime of the class.
    jndiNameMapper = jndiContextProvider.getNameMapper();
  }

  /**
   * Get guest user ID
   *
   * @return guest user ID
   */
  public static String getGuestUserName() {
    return jndiContextProvider.getGuestUserId();
  }

  /**
   * Get guest user password
   *
   * @return guest user password
   */
  public static String getGuestUserPassword() {
    return jndiContextProvider.getGuestUserPassword();
  }

  /**
   * Erzeugt einen InitialContext.
   *
   * @param serverUrl Angesprochener Server (z. B. "localhost:1099").
   * @param user Serveruser-Name oder {@code null} für anonymen Benutzer
   * @param pwd Serveruser-Passwort
   * @return InitialContext
   * @throws NamingException vom {@link JNDIContextProvider} übernommen.
   */
  static public Context getInitialContext(String serverUrl, String user, String pwd) throws NamingException {
    // A non-empty serverUrl from the caller is used as given, and the system properties are then
    // not read.
    if ((serverUrl == null) || serverUrl.isEmpty()) {
      // Fehlt serverUrl, dann versuchen wir der Reihe nach:
      // - server.url aufzulösen
      // - aus jnlp.site (webcontext von jnlp) den Host-Anteil zu extrahieren
      serverUrl = System.getProperty(SERVERURL_SYSPROP);
      if ((serverUrl == null) || serverUrl.isEmpty()) {
        String jnlpSite = System.getProperty(JNLPSITE_SYSPROP);
        if (jnlpSite != null) {
          int i = jnlpSite.indexOf("://");
          if (i >= 0) {
            serverUrl = jnlpSite.substring(i + 3).replaceFirst("[:/?#].*", "");
          }
        }
      }
      if ((serverUrl != null) && serverUrl.isEmpty()) {
        serverUrl = null;
      }
    }

    // Only URL and user are logged, never pwd.
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("serverUrl=" + serverUrl);
      LOGGER.debug("user=" + user);
    }

    Context ctx = jndiContextProvider.getInitialContext(serverUrl, user, pwd);
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("ctx=" + ctx);
    }

    return ctx;
  }

  /**
   * Erzeugt einen InitialContext. Entspricht {@code getInitialContext(null, null, null)}.
   *
   * @return InitialContext
   * @throws NamingException vom {@link JNDIContextProvider} übernommen.
   */
  static public Context getInitialContext() throws NamingException {
    return getInitialContext(null, null, null);
  }

  private JNDIContextFactory() {
    // Klassenmethoden - kein Konstruktor erforderlich
  }

  /**
   * Get default server URL.
   * This method may be unsupported by some context providers and return null in this case.
   *
   * @return default server URL
   */
  public static String getDefaultServerUrl() {
    return jndiContextProvider.getDefaultServerUrl();
  }

  /**
   * Get associated name mapper.
   *
   * @return name mapper
   */
  public static JNDINameMapper getNameMapper() {
    return jndiNameMapper;
  }
}
