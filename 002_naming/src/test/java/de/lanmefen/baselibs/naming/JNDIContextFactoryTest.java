/*
 * Checks JNDIContextFactory with the server-internal provider, which returns the local context but
 * refuses a server URL, a JNLP site or credentials. It also checks that LookupHelper produces the
 * standard names.
 */
package de.lanmefen.baselibs.naming;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class JNDIContextFactoryTest {

  /**
   * Both properties are JVM-wide, so they are cleared after every test to keep later tests on the
   * local context.
   */
  @AfterEach
  void clearSystemProperties() {
    System.clearProperty(JNDIContextFactory.SERVERURL_SYSPROP);
    System.clearProperty(JNDIContextFactory.JNLPSITE_SYSPROP);
  }

  @Test
  void serverInternalProviderGivesTheJndiContextAndRefusesAServer() throws NamingException {
    new InitialContext().bind("greeting", "hello");
    Context context = JNDIContextFactory.getInitialContext();
    assertEquals("hello", context.lookup("greeting"));

    System.setProperty(JNDIContextFactory.SERVERURL_SYSPROP, "localhost:1099");
    // Once a server URL is set, getInitialContext must fail.
    assertThrows(NamingException.class, JNDIContextFactory::getInitialContext);
    System.clearProperty(JNDIContextFactory.SERVERURL_SYSPROP);
    System.setProperty(JNDIContextFactory.JNLPSITE_SYSPROP, "http://localhost:8080/app");
    // From a JNLP site the factory derives a server URL with the site's host, and the refusal
    // message must contain that URL.
    NamingException refused = assertThrows(NamingException.class, JNDIContextFactory::getInitialContext);
    assertTrue(refused.getMessage().contains("serverUrl=localhost,"), refused.getMessage());
    // A call with a user and password is refused as well.
    assertThrows(NamingException.class, () -> JNDIContextFactory.getInitialContext(null, "user", "pwd"));
  }

  @Test
  void standardNameMapperGivesPortableGlobalNames() {
    assertEquals("java:global/app/mod/FooBean!java.lang.Runnable",
        LookupHelper.getEjbLookupName(Runnable.class, "app", "mod", "FooBean"));
    // An empty application name is left out together with its slash, and so are null application
    // and module names.
    assertEquals("java:global/mod/FooBean!java.lang.Runnable", LookupHelper.getEjbLookupName(Runnable.class, "", "mod", "FooBean"));
    assertEquals("java:global/FooBean!java.lang.Runnable", LookupHelper.getEjbLookupName(Runnable.class, null, null, "FooBean"));
    assertEquals("java:comp/DefaultJMSConnectionFactory", LookupHelper.getDefaultJmsConnectionFactoryLookupName());
  }
}
