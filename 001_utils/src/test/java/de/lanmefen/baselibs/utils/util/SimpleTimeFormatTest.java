/*
 * Checks every SimpleTimeFormat style on a duration given as a Date. It also checks negative
 * durations, Long input, and that other types are refused.
 */
package de.lanmefen.baselibs.utils.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import de.lanmefen.baselibs.utils.util.SimpleTimeFormat.TimeFormatting;

import java.util.Date;

import org.junit.jupiter.api.Test;

class SimpleTimeFormatTest {
  private static final Date DURATION = new Date(3_723_004L); // 1 h 2 min 3 s 4 ms

  @Test
  void formatsEachTimeFormatting() {
    assertEquals("1:02", new SimpleTimeFormat(TimeFormatting.SHORT).format(DURATION));
    assertEquals("1:02:03", new SimpleTimeFormat(TimeFormatting.MEDIUM).format(DURATION));
    assertEquals("1:02:03.004", new SimpleTimeFormat(TimeFormatting.LONG).format(DURATION));
    // Minutes are not carried into hours: 1 h 2 min is shown as 62.
    assertEquals("62:03", new SimpleTimeFormat(TimeFormatting.MINUTES_AND_SECONDS).format(DURATION));
  }

  @Test
  void formatsNegativeValuesAndNumbersAndRefusesOtherObjects() {
    SimpleTimeFormat format = new SimpleTimeFormat(TimeFormatting.MEDIUM);
    // A negative value gets one minus sign in front of the whole text.
    assertEquals("-1:02:03", format.format(new Date(-3_723_004L)));
    assertEquals("1:02:03", format.format(3_723_004L));
    // A String is refused even when it looks like a formatted time.
    assertThrows(IllegalArgumentException.class, () -> format.format("1:02:03"));
  }
}
