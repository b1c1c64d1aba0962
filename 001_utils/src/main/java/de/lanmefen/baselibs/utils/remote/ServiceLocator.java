package de.lanmefen.baselibs.utils.remote;

import de.lanmefen.baselibs.naming.JNDIContextFactory;
import de.lanmefen.baselibs.naming.LookupHelper;
import de.lanmefen.baselibs.utils.exception.BugException;
import de.lanmefen.baselibs.utils.util.ApplicationProperties;

import javax.naming.Context;
import javax.naming.NamingException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Static facade over one process-wide UserSessionContext. The credentials are shared by all
 * threads, but the JNDI context and the service cache exist once per thread.
 */
public final class ServiceLocator {

  /**
   * Liefert aktuell verwendetes UserSessionContext.
   */
  public static synchronized UserSessionContext getCurrentUserSessionContext() {
    // Created lazily on first use, starting with the guest credentials from JNDIContextFactory.
    if (currentUserSessionContext == null) {
      currentUserSessionContext = new UserSessionContext();
    }
    return currentUserSessionContext;
  }

  /**
   * Setzt aktuell verwendetes UserSessionContext.
   */
  public static synchronized void setCurrentUserSessionContext(UserSessionContext currentUserSessionContext) {
    // null is accepted; the next get then creates a fresh guest context.
    ServiceLocator.currentUserSessionContext = currentUserSessionContext;
  }

  /**
   * Session einloggen. Initialisiert eine neue UserSession
   * 
   * @param userId
   *          Benutzerkennung
   * @param password
   *          Passwort
   */
  public static void login(String userId, String password) {
    // logout runs first, so even a login rejected for a null userId leaves the guest session with
    // cleared caches.
    logout();
    if (userId == null) {
      throw new NullPointerException("userId darf nicht null sein");
    }
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("login: " + userId);
    }
    // No JNDI context is opened here; getJndiContext opens one on the first lookup with these
    // credentials.
    getCurrentUserSessionContext().setUserId(userId);
    getCurrentUserSessionContext().setPassword(password);
  }

  /**
   * Session ausloggen. Beendet die eigentliche UserSession.
   */
  public static void logout() {
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("logout: " + getCurrentUserSessionContext().getUserId());
    }
    // Only the calling thread's context is closed; contexts held by other threads stay open.
    Context jndiContext = getCurrentUserSessionContext().getJndiContext();
    if (jndiContext != null) {
      try {
        jndiContext.close();
      } catch (NamingException e) {
        LOGGER.error(e);
        // Throwing here skips the reset below, so the old user and caches remain.
        throw new BugException("Fehler bei Beenden der JNDI-Verbindung", e);
      }
    }
    UserSessionContext usc = getCurrentUserSessionContext();
    usc.setUserId(JNDIContextFactory.getGuestUserName());
    usc.setPassword(JNDIContextFactory.getGuestUserPassword());
    usc.setJndiContext(null);
    // The service map is per thread, so only this thread's cache is cleared; the role map is
    // shared and is cleared for all threads.
    usc.getServiceMap().clear();
    usc.getRoleMap().clear();
  }

  /**
   * Ermitteln eines Service (EJB-/RMI-Home) über den angegebenen Namen.
   * 
   * @param <T>
   *          Klasse des zu liefernden Service
   * @param serviceClass
   *          Remote-Klasse des zu liefernden Service
   * @param lookupName
   *          JNDI-Name des zu liefernden Service
   * @return zu liefernder Service
   * @throws ServiceNotFoundException
   *           wenn der Service nicht gefunden wurde
   */
  public static <T> T getService(Class<T> serviceClass, String lookupName) {
    // The cache is per thread and keyed by lookup name. The cast is erased, so a wrong type fails
    // only at the caller's assignment.
    T service = (T) getCurrentUserSessionContext().getServiceMap().get(lookupName);
    if (service == null) {
      try {
        if (LOGGER.isTraceEnabled()) {
          LOGGER.trace("getService: lookup " + lookupName);
        }
        // On the first lookup in a thread this opens that thread's context with the current
        // credentials.
        service = (T) getJndiContext().lookup(lookupName);
        getCurrentUserSessionContext().getServiceMap().put(lookupName, service);
        if (LOGGER.isDebugEnabled()) {
          LOGGER.debug("getService: " + lookupName + " -> " + service);
        }
      } catch (NamingException e) {
        if (LOGGER.isDebugEnabled()) {
          LOGGER.debug("getService: Service nicht gefunden:" + lookupName, e);
        }
        // Only a failed lookup becomes ServiceNotFoundException; failing to create the context
        // gives BugException instead.
        throw new ServiceNotFoundException(lookupName, e);
      }
    }
    return service;
  }

  /**
   * Ermitteln des JNDI-Namens eines EJBs, wobei der Bean-Name aus dem Namen der Remote-Klasse abgeleitet wird.
   * Liefert z.B. für den Namen "de.lanmefen.baselibs.i18n.usermsg.contract.service.UsermsgCrud" den Bean-Namen "UsermsgCrudBean".
   * 
   * @param remoteClass
   *          Remote-Klasse des zu liefernden Service
   */
  public static String getEjbLookupName(Class<?> remoteClass) {
    return getEjbLookupName(remoteClass, getBeanName(remoteClass));
  }

  /**
   * Strips one trailing Home or Remote from the simple name and appends Bean. FooRemote and
   * FooHome both give FooBean, and FooRemoteHome gives FooRemoteBean.
   */
  private static String getBeanName(Class<?> remoteClass) {
    String prefix = remoteClass.getSimpleName();
    if (prefix.endsWith("Home")) {
      prefix = prefix.substring(0, prefix.length() - 4);
    } else if (prefix.endsWith("Remote")) {
      prefix = prefix.substring(0, prefix.length() - 6);
    }

    return prefix + "Bean";
  }

  /**
   * Liefert einen Service (EJB-/RMI-Home), dessen Bean-Name aus dem Namen der Remote-Klasse abgeleitet wird.
   * 
   * @param <T>
   *          Klasse des zu liefernden Service
   * @param remoteClass
   *          Remote-Klasse des zu liefernden Service
   * @return zu liefernder Service
   * @throws ServiceNotFoundException
   *           wenn der Service nicht gefunden wurde
   */
  public static <T> T getEjb(Class<T> remoteClass) {
    return getService(remoteClass, getEjbLookupName(remoteClass));
  }

  /**
   * Ermitteln des JNDI-Namens eines EJBs (der konstruiert wird, siehe getEjb(Class&lt;T&gt; remoteClass, String beanName)
   * 
   * @param remoteClass
   *          Remote-Klasse des zu liefernden Service
   * @param beanName
   *          Name des Beans, das den Service erbringt
   */
  public static String getEjbLookupName(Class<?> remoteClass, String beanName) {
    // Application and module come from the remote class's qualified name, not from the bean name.
    BeanCoordinates beanCoordinates = getEjbCoordinates(remoteClass.getName());
    return getEjbLookupName(remoteClass, beanCoordinates.applicationName, beanCoordinates.moduleName, beanName);
  }

  /**
   * Liefert einen Service (EJB-/RMI-Home) über den Namen des Beans, das den Service bringt. Die Informationen über Application- und Module-Name ergeben sich über den Namen
   * der Remote-Klasse.
   * 
   * @param <T>
   *          Klasse des zu liefernden Service
   * @param remoteClass
   *          Remote-Klasse des zu liefernden Service
   * @param beanName
   *          Name des Beans, das den Service erbringt
   * @return zu liefernder Service
   * @throws ServiceNotFoundException
   *           wenn der Service nicht gefunden wurde
   */
  public static <T> T getEjb(Class<T> remoteClass, String beanName) {
    return getService(remoteClass, getEjbLookupName(remoteClass, beanName));
  }

  /**
   * Ermitteln des JNDI-Namens eines EJBs (der konstruiert wird, siehe getEjb(Class&lt;T&gt; remoteClass, String applicationName, String moduleName, String beanName)
   * 
   * @param remoteClass
   *          Remote-Klasse des zu liefernden Service
   * @param applicationName
   *          Name der Applikation, in der das Bean liegt
   * @param moduleName
   *          Name des Moduls, in der das Bean liegt
   * @param beanName
   *          Name des Beans
   */
  public static String getEjbLookupName(Class<?> remoteClass, String applicationName, String moduleName, String beanName) {
    return LookupHelper.getEjbLookupName(remoteClass, applicationName, moduleName, beanName);
  }

  /**
   * Liefert einen Service (EJB-/RMI-Home) über den Namen des Beans, das den Service bringt.
   * 
   * @param <T>
   *          Klasse des zu liefernden Service
   * @param remoteClass
   *          Remote-Klasse des zu liefernden Service
   * @param applicationName
   *          Name der Applikation, in der das Bean liegt
   * @param moduleName
   *          Name des Moduls, in der das Bean liegt
   * @param beanName
   *          Name des Beans, das den Service erbringt
   * @return zu liefernder Service
   * @throws ServiceNotFoundException
   *           wenn der Service nicht gefunden wurde
   */
  public static <T> T getEjb(Class<T> remoteClass, String applicationName, String moduleName, String beanName) {
    return getService(remoteClass, getEjbLookupName(remoteClass, applicationName, moduleName, beanName));
  }

  /**
   * Bestimmen von Application- und Module-Name aus den ApplicationProperties anhand der Package-Bestandteile des Klassennamens.
   * 
   * @param remoteClassName
   *          voll qualifizierter Name der Remote-Klasse
   */
  static BeanCoordinates getEjbCoordinates(String remoteClassName) {
    BeanCoordinates beanCoordinates = new BeanCoordinates();

    // Starts from the plain moduleName and applicationName properties. Each longer prefix of the
    // name, including the simple class name, may then override them, so the most specific key
    // wins. For a.b.C the keys tried are moduleName.a, moduleName.a.b and moduleName.a.b.C.
    // module.<prefix> is read only when moduleName.<prefix> is missing at the same level.
    String serviceClassNamePart[] = remoteClassName.split("\\.");
    int serviceClassNamePartCount = serviceClassNamePart.length;

    beanCoordinates.moduleName = ApplicationProperties.getProperty("moduleName");
    beanCoordinates.applicationName = ApplicationProperties.getProperty("applicationName");

    StringBuilder packageName = new StringBuilder();

    for (int i = 0; i < serviceClassNamePartCount; i++) {
      packageName.append('.');
      packageName.append(serviceClassNamePart[i]);

      String n = ApplicationProperties.getProperty("moduleName" + packageName);
      if (n == null) {
        n = ApplicationProperties.getProperty("module" + packageName);
      }
      if (n != null) {
        beanCoordinates.moduleName = n;
      }

      n = ApplicationProperties.getProperty("applicationName" + packageName);
      if (n != null) {
        beanCoordinates.applicationName = n;
      }
    }

    // application.name is used only as a last resort; moduleName has no such fallback and may stay
    // null.
    if (beanCoordinates.applicationName == null) {
      beanCoordinates.applicationName = ApplicationProperties.getProperty("application.name");
    }

    return beanCoordinates;
  }

  static class BeanCoordinates {
    public String moduleName;
    public String applicationName;

    @Override
    public String toString() {
      return "BeanCoordinates [moduleName=" + this.moduleName + ", applicationName=" + this.applicationName + "]";
    }

  }

  private static final Log LOGGER = LogFactory.getLog(ServiceLocator.class);

  private static UserSessionContext currentUserSessionContext;

  /**
   * Each thread opens its own context on first use and keeps it until logout runs on that same
   * thread.
   */
  private static Context getJndiContext() {
    Context jndiContext = getCurrentUserSessionContext().getJndiContext();
    if (jndiContext == null) {
      String userId = getCurrentUserSessionContext().getUserId();
      String password = getCurrentUserSessionContext().getPassword();
      try {
        jndiContext = JNDIContextFactory.getInitialContext(null, userId, password);
      } catch (NamingException e) {
        LOGGER.error(e);
        throw new BugException("Fehler bei Herstellen der JNDI-Verbindung, JNDI-Context konnte nicht erzeugt werden.", e);
      }
      getCurrentUserSessionContext().setJndiContext(jndiContext);
    }
    return jndiContext;
  }

  private ServiceLocator() {
    // Nur für statische Funktionen, als Ersatz für statische Klasse
  }
}
