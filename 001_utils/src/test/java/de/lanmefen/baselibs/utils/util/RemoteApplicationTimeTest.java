/*
 * Binds a counting LocalApplicationTimeProvider in JNDI and sets the lookup name property.
 * ApplicationTime must then read time from, and write time to, that server object.
 */
package de.lanmefen.baselibs.utils.util;

import static de.lanmefen.baselibs.utils.util.ApplicationTimeTest.assertNear;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.atomic.AtomicInteger;

import javax.naming.InitialContext;

import org.junit.jupiter.api.Test;

class RemoteApplicationTimeTest {
  @Test
  void clientTimeFollowsTheServerBoundInJndi() throws Exception {
    AtomicInteger serverCalls = new AtomicInteger();
    LocalApplicationTimeProvider server = new LocalApplicationTimeProvider() {
      @Override
      public long getCurrentMillis() {
        serverCalls.incrementAndGet();
        return super.getCurrentMillis();
      }
    };
    server.setCurrentMillis(1_000_000_000_000L);
    new InitialContext().bind("ApplicationTimeService", server);
    System.setProperty(ApplicationTime.APPLICATIONTIME_SERVICE_LOOKUPNAME_PROPERTY, "ApplicationTimeService");

    assertNear(1_000_000_000_000L, ApplicationTime.getCurrentMillis());
    // A positive call count shows that the client asked the server rather than its own clock.
    assertTrue(serverCalls.get() > 0);
    // Setting the time on the client must reach the server.
    ApplicationTime.setCurrentMillis(2_000_000_000_000L);
    assertNear(2_000_000_000_000L, server.getCurrentMillis());
    assertNear(2_000_000_000_000L, ApplicationTime.getCurrentMillis());

    // Lets time pass before the speed change, so that both clocks must still agree after it.
    Thread.sleep(200);
    ApplicationTime.setSpeed(10);
    assertNear(server.getCurrentMillis(), ApplicationTime.getCurrentMillis());
  }
}
