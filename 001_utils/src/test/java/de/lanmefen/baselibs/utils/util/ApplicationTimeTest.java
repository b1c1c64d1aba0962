/*
 * Checks the adjustable clock in ApplicationTime: setting a date, changing the speed, and reset
 * back to the system clock at speed 1.
 */
package de.lanmefen.baselibs.utils.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Date;

import org.junit.jupiter.api.Test;

class ApplicationTimeTest {
  static void assertNear(long expected, long actual) {
    // Tolerates less than one second of difference, since time runs on between setting and
    // reading.
    assertTrue(Math.abs(expected - actual) < 1000, expected + " ~ " + actual);
  }

  @Test
  void localTimeCanBeSetSpedUpAndReset() {
    ApplicationTime.setCurrentDate(new Date(1_000_000_000_000L));
    assertNear(1_000_000_000_000L, ApplicationTime.getCurrentMillis());

    ApplicationTime.setSpeed(2);
    assertEquals(2, ApplicationTime.getSpeed());
    // Changing the speed must not make the clock jump: right afterwards it still reads within a
    // second of the set date.
    assertNear(1_000_000_000_000L, ApplicationTime.getCurrentDate().getTime());

    ApplicationTime.reset();
    assertEquals(1, ApplicationTime.getSpeed());
    assertNear(System.currentTimeMillis(), ApplicationTime.getCurrentMillis());
    // A speed of zero is rejected.
    assertThrows(IllegalArgumentException.class, () -> ApplicationTime.setSpeed(0));
  }
}
