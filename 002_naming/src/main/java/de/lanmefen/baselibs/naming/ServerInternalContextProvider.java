/*
 * Default JNDI provider, used when the service loader finds no other; it supports only the
 * server's own naming environment, so getInitialContext accepts neither a server URL nor a user,
 * and the descriptive getters return null.
 */
package de.lanmefen.baselibs.naming;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class ServerInternalContextProvider implements JNDIContextProvider {

  @Override
  public Context getInitialContext(String serverUrl, String user, String pwd) throws NamingException {
    // JNDIContextFactory passes null only when no URL resolves, so a set server.url or a jnlp.site
    // with a host makes this throw.
    if ((serverUrl != null) || (user != null)) {
      throw new NamingException("Serverinterne JNDI-Verbindung kann nicht aufgebaut werden, wenn serverUrl oder user angegeben werden (serverUrl=" + serverUrl + ", user="
          + user);
    }
    return new InitialContext();
  }

  @Override
  public String getServerType() {
    return null;
  }

  @Override
  public String getServerVersion() {
    return null;
  }

  @Override
  public String getGuestUserId() {
    return null;
  }

  @Override
  public String getGuestUserPassword() {
    return null;
  }

  @Override
  public String getDefaultServerUrl() {
    return null;
  }

  @Override
  public JNDINameMapper getNameMapper() {
    return new JNDIStandardNameMapper();
  }

}
