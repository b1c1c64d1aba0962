package de.lanmefen.baselibs.naming;

public final class LookupHelper {
  private LookupHelper() {
  }

  /**
   * Get EJB JNDI lookup name using name mapper retrieved from JNDIContextFactory.
   * 
   * @param remoteClass Class of the remote interface of the environment
   * @param applicationName application name
   * @param moduleName module name
   * @param beanName bean name
   * @return JNDI lookup name for EJB
   */
  public static String getEjbLookupName(Class<?> remoteClass, String applicationName, String moduleName, String beanName) {
    // The first call initializes JNDIContextFactory, so a provider lookup failure shows up here as
    // an initialization error.
    return JNDIContextFactory.getNameMapper().getEjbLookupName(remoteClass, applicationName, moduleName, beanName);
  }

  /**
   * Get lookup name for default JMS connection factory. May be {@code null}.
   * 
   * @return lookup name for default JMS connection factory
   */
  public static String getDefaultJmsConnectionFactoryLookupName() {
    // May return null.
    return JNDIContextFactory.getNameMapper().getDefaultJmsConnectionFactoryLookupName();
  }
}
