package de.lanmefen.baselibs.utils.remote;

import java.util.HashMap;
import java.util.Map;

/**
 * Static registry of sessions.
 */
public final class SessionManager {

  /**
   * Trägt den übergebenen UserSessionContext in den SessionStore ein. Er wird zum aktuellen UserSessionContext.
   * 
   * @param sessionId
   *          Session-Id
   * @param usc
   *          UserSessionContext der Session
   */
  public static void createSession(String sessionId, UserSessionContext usc) {
    // An existing id is overwritten, and the given session always becomes the current one.
    sessionMap.put(sessionId, usc);
    currentSessionId = sessionId;
  }

  /**
   * Liefert Id der aktuellen Session.
   */
  public static String getCurrentSessionId() {
    return currentSessionId;
  }

  /**
   * Setzt die Id der aktuellen Session.
   * 
   * @param currentSessionId
   *          Bei nicht vorhandener sessionId wird sie nicht gesetzt/verändert.
   */
  public static void setCurrentSessionId(String currentSessionId) {
    if (existsSession(currentSessionId)) {
      SessionManager.currentSessionId = currentSessionId;
    }
  }

  /**
   * Gibt an, ob es zur SessionId bereits ein Eintrag im Sessionstore gibt.
   * 
   * @param sessionId
   *          Session-Id
   * @return true/false
   */
  public static boolean existsSession(String sessionId) {
    return sessionMap.containsKey(sessionId);
  }

  /**
   * Liefert aktuell verwendetes UserSessionContext.
   */
  public static UserSessionContext getCurrentUserSessionContext() {
    return sessionMap.get(currentSessionId);
  }

  /**
   * Liefert UserSessionContext einer anderen Session.
   */
  public static UserSessionContext getUserSessionContext(String sessionId) {
    return sessionMap.get(sessionId);
  }

  /**
   * Löscht den Eintrag zu einer Session.
   * 
   * @param sessionId
   *          Session-Id
   */
  public static void removeSession(String sessionId) {
    // Removing the current session leaves currentSessionId set, so getCurrentUserSessionContext
    // then returns null.
    sessionMap.remove(sessionId);
  }

  private static Map<String, UserSessionContext> sessionMap = new HashMap<String, UserSessionContext>();
  private static String currentSessionId;

  private SessionManager() {
    // Nur für statische Funktionen, als Ersatz für statische Klasse
  }
}
