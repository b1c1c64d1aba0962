/*
 * whoCalls forwards to CallerUtil.getCallerInfo. The result is expected to name the method one
 * frame above it, in the form method(File.java:line).
 */
package de.lanmefen.baselibs.utils.util;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class CallerUtilTest {
  private static String whoCalls() {
    return CallerUtil.getCallerInfo();
  }

  @Test
  void callerInfoNamesTheCallingMethod() {
    String callerInfo = whoCalls();
    assertTrue(callerInfo != null && callerInfo.startsWith("callerInfoNamesTheCallingMethod(CallerUtilTest.java:"), callerInfo);
  }
}
