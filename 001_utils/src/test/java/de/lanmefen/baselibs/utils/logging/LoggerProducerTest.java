/*
 * Starts a Weld SE container holding only the Greeter bean. It expects the injected Log to be the
 * very instance LogFactory returns for the Greeter class; try-with-resources shuts the container
 * down.
 */
package de.lanmefen.baselibs.utils.logging;

import static org.junit.jupiter.api.Assertions.assertSame;

import javax.inject.Inject;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jboss.weld.environment.se.Weld;
import org.jboss.weld.environment.se.WeldContainer;
import org.junit.jupiter.api.Test;

class LoggerProducerTest {
  public static class Greeter {
    @Inject
    Log log;
  }

  @Test
  void injectsALoggerNamedAfterTheBeanClass() {
    try (WeldContainer container = new Weld().addBeanClass(Greeter.class).initialize()) {
      assertSame(LogFactory.getLog(Greeter.class), container.select(Greeter.class).get().log);
    }
  }
}
