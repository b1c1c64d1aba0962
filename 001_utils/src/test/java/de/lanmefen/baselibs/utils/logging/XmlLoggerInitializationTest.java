/*
 * Sets log.confFile to a semicolon-separated list: the first entry does not exist and the second
 * is a test XML file. After init, the xmltest logger must have the ERROR level from that file.
 */
package de.lanmefen.baselibs.utils.logging;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.junit.jupiter.api.Test;

/** LoggerInitialization configures once per JVM, so each format has a test class of its own. */
class XmlLoggerInitializationTest {
  @Test
  void xmlFileIsApplied() {
    System.setProperty("log.confFile", "missing.xml;" + getClass().getResource("/log4j-test.xml").getPath());
    LoggerInitialization.init();
    assertEquals(Level.ERROR, Logger.getLogger("xmltest").getLevel());
  }
}
