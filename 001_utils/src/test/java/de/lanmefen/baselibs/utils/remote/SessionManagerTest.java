/*
 * Checks the static session registry in SessionManager. Creating a session makes it current,
 * setting an id switches to a stored session, and removing drops only the named session.
 */
package de.lanmefen.baselibs.utils.remote;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

class SessionManagerTest {
  @Test
  void sessionsAreCreatedSwitchedAndRemoved() {
    assertFalse(SessionManager.existsSession("s1"));
    // The test expects no session at the start, so it needs a registry that no other test has
    // filled.
    assertNull(SessionManager.getCurrentUserSessionContext());

    UserSessionContext first = new UserSessionContext();
    UserSessionContext second = new UserSessionContext();
    SessionManager.createSession("s1", first);
    SessionManager.createSession("s2", second);
    assertSame(second, SessionManager.getCurrentUserSessionContext());
    SessionManager.setCurrentSessionId("s1");
    assertSame(first, SessionManager.getCurrentUserSessionContext());
    // An unknown id must leave the current session at s1.
    SessionManager.setCurrentSessionId("unknown");
    assertEquals("s1", SessionManager.getCurrentSessionId());

    SessionManager.removeSession("s1");
    assertFalse(SessionManager.existsSession("s1"));
    assertSame(second, SessionManager.getUserSessionContext("s2"));
  }
}
