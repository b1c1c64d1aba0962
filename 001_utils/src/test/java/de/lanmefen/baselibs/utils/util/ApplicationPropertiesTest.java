/*
 * Checks ApplicationProperties. It covers precedence among system properties, a file named by a
 * system property, the class path and an optional JNDI service; node- and group-scoped keys; typed
 * getters with defaults; and reset after a failed service lookup.
 */
package de.lanmefen.baselibs.utils.util;

import static de.lanmefen.baselibs.utils.util.ApplicationProperties.getProperty;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.lanmefen.baselibs.utils.exception.BugException;
import de.lanmefen.baselibs.utils.service.ApplicationPropertiesService;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.naming.InitialContext;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ApplicationPropertiesTest {
  @TempDir
  static Path dir;

  @BeforeAll
  static void setUp() throws Exception {
    // The temp file sets source.file and source.system, and the system property set next must win
    // for source.system.
    Path file = Files.writeString(dir.resolve("app.properties"), "source.file=file\nsource.system=file\n");
    System.setProperty(ApplicationProperties.PROPERTY_FILE_NAME, file.toString());
    System.setProperty("source.system", "system");
  }

  @Test
  void systemPropertyWinsOverFileWhichWinsOverClassPath() {
    // source.classpath is set neither in the temp file nor as a system property, so its value has
    // to come from the class path level.
    assertEquals("classpath", getProperty("source.classpath"));
    assertEquals("file", getProperty("source.file"));
    assertEquals("system", getProperty("source.system"));
  }

  @Test
  void nodeEntryWinsOverGroupEntryWhichWinsOverPlainKey() {
    // For each key, the test expects the most specific scoped value over the plain one.
    assertEquals("node", getProperty("scoped"));
    assertEquals("group", getProperty("grouped"));
  }

  @Test
  void typedGettersFallBackToDefaultForMissingOrMalformedValues() {
    assertEquals(42, ApplicationProperties.getPropertyAsInt("number", 7));
    // malformed holds no number, so the int getter returns the default 7 and the long getter
    // without a default returns 0.
    assertEquals(7, ApplicationProperties.getPropertyAsInt("malformed", 7));
    assertEquals(7, ApplicationProperties.getPropertyAsInt("missing", 7));
    assertEquals(42L, ApplicationProperties.getPropertyAsLong("number"));
    assertEquals(0L, ApplicationProperties.getPropertyAsLong("malformed"));
    assertTrue(ApplicationProperties.getPropertyAsBoolean("flag"));
    // A missing key reads as false.
    assertFalse(ApplicationProperties.getPropertyAsBoolean("missing"));
    assertEquals("default", getProperty("missing", "default"));
  }

  @Test
  void serviceSuppliesPropertiesAndAnUnboundServiceIsABugThatIsNotCached() throws Exception {
    // A lambda service returning one pair, source.service=service. setValue does nothing.
    ApplicationPropertiesService service = () -> List.of(new KeyValuePair<String, String>() {
      public String getKey() {
        return "source.service";
      }

      public String getValue() {
        return "service";
      }

      public void setValue(String value) {
      }
    });
    new InitialContext().bind("PropertiesService", service);
    try {
      System.setProperty(ApplicationProperties.PROPERTY_SERVICE_LOOKUPNAME, "PropertiesService");
      assertEquals("service", getProperty("source.service"));
      // With the service configured, file entries still resolve, so the service adds to the other
      // sources rather than replacing them.
      assertEquals("file", getProperty("source.file"));

      // reset drops the loaded state, so the next lookup uses the new lookup name.
      ApplicationProperties.reset();
      System.setProperty(ApplicationProperties.PROPERTY_SERVICE_LOOKUPNAME, "Unbound");
      // An unbound service name gives BugException. The next lookup with a bound name succeeds,
      // which shows the failure was not cached.
      assertThrows(BugException.class, () -> getProperty("source.service"));
      System.setProperty(ApplicationProperties.PROPERTY_SERVICE_LOOKUPNAME, "PropertiesService");
      assertEquals("service", getProperty("source.service"));
    } finally {
      // Restores the global state so that later tests run without a service.
      System.clearProperty(ApplicationProperties.PROPERTY_SERVICE_LOOKUPNAME);
      ApplicationProperties.reset();
    }
  }
}
