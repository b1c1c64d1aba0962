/*
 * Runs ServiceLocator against the in-process JNDI InitialContext. It covers cached service
 * lookups, the EJB lookup name built from system properties, and how login and logout change both
 * lookups and the current user session context.
 */
package de.lanmefen.baselibs.utils.remote;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.lanmefen.baselibs.utils.exception.BugException;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.junit.jupiter.api.Test;

class ServiceLocatorTest {
  interface GreeterRemote {
  }

  @Test
  void getServiceLooksUpOnceAndCaches() throws NamingException {
    Context jndi = new InitialContext();
    jndi.bind("Cached", "first");
    assertEquals("first", ServiceLocator.getService(String.class, "Cached"));
    // After the rebind the locator must still return the first value, so results are expected to
    // be cached by name. An unbound name raises ServiceNotFoundException.
    jndi.rebind("Cached", "second");
    assertEquals("first", ServiceLocator.getService(String.class, "Cached"));
    assertThrows(ServiceNotFoundException.class, () -> ServiceLocator.getService(String.class, "Unbound"));
  }

  @Test
  void ejbNameTakesTheMostSpecificPackageProperty() throws NamingException {
    // Several module properties are set at different package depths. The expected name uses utils
    // from the longest key, module.de.lanmefen.baselibs.utils, over general and lanmefen.
    System.setProperty("applicationName", "app");
    System.setProperty("moduleName", "general");
    System.setProperty("moduleName.de.lanmefen", "lanmefen");
    System.setProperty("module.de.lanmefen.baselibs.utils", "utils");
    String name = "java:global/app/utils/GreeterBean!" + GreeterRemote.class.getName();
    assertEquals(name, ServiceLocator.getEjbLookupName(GreeterRemote.class));

    GreeterRemote greeter = new GreeterRemote() {
    };
    Context context = new InitialContext();
    // Creates java:global, then app, then utils as nested subcontexts, so the bean can be bound
    // under the final part of the expected name.
    for (String subcontext : new String[] {"java:global", "app", "utils"}) {
      context = context.createSubcontext(subcontext);
    }
    context.bind("GreeterBean!" + GreeterRemote.class.getName(), greeter);
    assertSame(greeter, ServiceLocator.getEjb(GreeterRemote.class));
  }

  @Test
  void loginOnServerInternalProviderFailsOnLookupAndLogoutRestoresTheGuest() throws NamingException {
    new InitialContext().bind("Guest", "guest");
    assertEquals("guest", ServiceLocator.getService(String.class, "Guest"));

    // After login, lookups must fail with BugException, which the test name ties to the
    // server-internal provider.
    ServiceLocator.login("user", "password");
    assertEquals("user", ServiceLocator.getCurrentUserSessionContext().getUserId());
    assertThrows(BugException.class, () -> ServiceLocator.getService(String.class, "Guest"));

    // Logout must clear the user id and the cached services, after which the guest lookup succeeds
    // again.
    ServiceLocator.logout();
    assertNull(ServiceLocator.getCurrentUserSessionContext().getUserId());
    assertTrue(ServiceLocator.getCurrentUserSessionContext().getServiceMap().isEmpty());
    assertEquals("guest", ServiceLocator.getService(String.class, "Guest"));
  }
}
