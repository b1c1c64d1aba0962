/*
 * Unchecked exception whose message is the failed JNDI lookup name; ServiceLocator.getService
 * throws it, wrapping the NamingException.
 */
package de.lanmefen.baselibs.utils.remote;

import javax.naming.NamingException;

public class ServiceNotFoundException extends RuntimeException {
  private static final long serialVersionUID = 1L;

  public ServiceNotFoundException(String lookupName) {
    super(lookupName);
  }

  public ServiceNotFoundException(String lookupName, NamingException e) {
    super(lookupName, e);
  }
}
