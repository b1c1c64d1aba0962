/*
 * Builds portable JNDI lookup strings: an EJB name put together from optional application and
 * module parts, and the fixed name of the default JMS connection factory.
 */
package de.lanmefen.baselibs.naming;

/**
 * Name mapper for the portable global JNDI names of the Java EE platform.
 */
public class JNDIStandardNameMapper implements JNDINameMapper {

  /**
   * Gives java:global/&lt;application&gt;/&lt;module&gt;/&lt;bean&gt;!&lt;remote class&gt;. A null or empty
   * application or module name is left out together with its slash.
   */
  @Override
  public <T> String getEjbLookupName(Class<T> remoteClass, String applicationName, String moduleName, String beanName) {
    StringBuilder lookupName = new StringBuilder("java:global");
    // Example: a null application, module mod and bean FooBean for Runnable give
    // java:global/mod/FooBean!java.lang.Runnable.
    if ((applicationName != null) && !applicationName.isEmpty()) {
      lookupName.append('/').append(applicationName);
    }
    if ((moduleName != null) && !moduleName.isEmpty()) {
      lookupName.append('/').append(moduleName);
    }
    // The bean part and the fully qualified interface name are always appended, joined by '!'.
    return lookupName.append('/').append(beanName).append('!').append(remoteClass.getName()).toString();
  }

  /**
   * The platform default JMS connection factory.
   */
  @Override
  public String getDefaultJmsConnectionFactoryLookupName() {
    return "java:comp/DefaultJMSConnectionFactory";
  }

}
