/*
 * Points log.confFile at a test properties file and runs LoggerInitialization.init with an
 * argument. It then expects the WARN level from that file on the propertiestest logger.
 */
package de.lanmefen.baselibs.utils.logging;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.junit.jupiter.api.Test;

class PropertiesLoggerInitializationTest {
  @Test
  void propertiesFileIsApplied() {
    System.setProperty("log.confFile", getClass().getResource("/log4j-test.properties").getPath());
    LoggerInitialization.init("test");
    assertEquals(Level.WARN, Logger.getLogger("propertiestest").getLevel());
  }
}
