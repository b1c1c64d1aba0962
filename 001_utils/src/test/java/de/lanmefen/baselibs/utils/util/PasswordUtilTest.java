/*
 * Pins the output of encodePassword for a fixed input to the Base64 text of its MD5 hash.
 */
package de.lanmefen.baselibs.utils.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class PasswordUtilTest {
  @Test
  void encodesTheMd5HashInBase64() {
    assertEquals("Xr3iwEcK8GOQv6kT6hwscZ==", PasswordUtil.encodePassword("secret"));
  }
}
