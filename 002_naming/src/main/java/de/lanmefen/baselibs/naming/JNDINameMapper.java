package de.lanmefen.baselibs.naming;

/**
 * Interface for a name mapper for JNDI naming.
 * Implementations will be associated with a JNDI context provider
 * which will provide an instance of the mapper implementation suitable
 * for the mapped naming system.
 */

public interface JNDINameMapper {

  /**
   * Get EJB JNDI lookup name for EJB client access.
   *
   * @param remoteClass Class of the &#64;Remote environment.
   * @param applicationName application name
   * @param moduleName module name
   * @param beanName bean name
   * @return JNDI lookup name for EJB
   */
  <T> String getEjbLookupName(Class<T> remoteClass, String applicationName, String moduleName, String beanName);

  /**
   * Get lookup name for default JMS connection factory. May be {@code null}.
   *
   * @return lookup name for default JMS connection factory
   */
  String getDefaultJmsConnectionFactoryLookupName();

}
