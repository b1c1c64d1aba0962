package de.lanmefen.baselibs.utils.remote;

import de.lanmefen.baselibs.naming.JNDIContextFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.naming.Context;

/**
 * The credentials and the role cache are shared by all threads; the JNDI context and the service
 * map are separate per thread.
 */
public class UserSessionContext {
  private String userId;
  private String password;
  /**
   * A context set in one thread is invisible to the others, so each thread opens its own.
   */
  private ThreadLocal<Context> jndiContextHolder = new ThreadLocal<Context>();
  private ThreadLocal<Map<String, Object>> serviceMapHolder = new ThreadLocal<Map<String, Object>>();
  /**
   * ConcurrentHashMap rejects null keys and null values.
   */
  private Map<String, Boolean> roleMap = new ConcurrentHashMap<String, Boolean>();

  /**
   * Starts with the guest credentials; login replaces them.
   */
  public UserSessionContext() {
    this.userId = JNDIContextFactory.getGuestUserName();
    this.password = JNDIContextFactory.getGuestUserPassword();
  }

  /**
   * Liefert Benutzer-Kennung für aktuell verwendete UserSessionContext.
   */
  public String getUserId() {
    return this.userId;
  }

  /**
   * Setzt Benutzer-Kennung für aktuell verwendete UserSessionContext.
   */
  public void setUserId(String userId) {
    this.userId = userId;
  }

  /**
   * Liefert Passwort für aktuell verwendete UserSessionContext.
   */
  public String getPassword() {
    return this.password;
  }

  /**
   * Setzt Passwort für aktuell verwendete UserSessionContext.
   */
  public void setPassword(String password) {
    this.password = password;
  }

  /**
   * Liefert JNDI-Context
   */
  public Context getJndiContext() {
    return this.jndiContextHolder.get();
  }

  /**
   * Setzt JNDI-Context
   */
  public void setJndiContext(Context jndiContext) {
    this.jndiContextHolder.set(jndiContext);
  }

  /**
   * 
   * Map der bereits ermittellten Service-Objekte. Bei Anmeldung (login) wird sie gelöscht.
   */
  public Map<String, Object> getServiceMap() {
    // Created lazily per thread, so clearing it affects only the calling thread's cache.
    Map<String, Object> serviceMap = this.serviceMapHolder.get();
    if (serviceMap == null) {
      serviceMap = new HashMap<String, Object>();
      this.serviceMapHolder.set(serviceMap);
    }
    return serviceMap;
  }

  /**
   * 
   * Map der bereits ermittellten Rollen. Bei Anmeldung (login) wird sie gelöscht.
   */
  public Map<String, Boolean> getRoleMap() {
    return this.roleMap;
  }
}
