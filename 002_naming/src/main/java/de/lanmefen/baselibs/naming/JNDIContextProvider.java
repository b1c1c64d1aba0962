package de.lanmefen.baselibs.naming;

import javax.naming.Context;
import javax.naming.NamingException;

/**
 * Found by JNDIContextFactory through ServiceLoader, so an implementation needs a public
 * no-argument constructor. At most one may be on the classpath.
 */
public interface JNDIContextProvider {

  /**
   * serverUrl is null or non-empty when called from JNDIContextFactory, never "".
   */
  Context getInitialContext(String serverUrl, String user, String pwd) throws NamingException;

  /**
   * Get server type. May be null.
   *
   * @return server type
   */
  String getServerType();

  /**
   * Get server version. May be null.
   *
   * @return server version
   */
  String getServerVersion();

  /**
   * Get guest ID for calling server
   *
   * @return guest user ID
   */
  String getGuestUserId();

  /**
   * Get guest password for calling server
   *
   * @return guest user password
   */
  String getGuestUserPassword();

  /**
   * Get default server URL
   *
   * @return default server URL
   */
  String getDefaultServerUrl();

  /**
   * Get name mapper.
   *
   * @return name mapper
   */
  JNDINameMapper getNameMapper();

}
