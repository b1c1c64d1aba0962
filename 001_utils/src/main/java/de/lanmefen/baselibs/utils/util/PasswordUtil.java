/*
 * Hashes a plain password with MD5 and returns the 16-byte digest as 24 Base64 characters.
 */
package de.lanmefen.baselibs.utils.util;

import de.lanmefen.baselibs.utils.exception.BugException;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.commons.codec.binary.Base64;

public final class PasswordUtil {

   private static final Base64 CODER = new Base64();

   public static String encodePassword(String plainPassword) {
      try {
         MessageDigest md = MessageDigest.getInstance("MD5");
         // getBytes uses the platform default charset, so non-ASCII passwords can hash differently
         // on differently configured machines.
         return CODER.encodeToString(md.digest(plainPassword.getBytes()));
      }
      catch (NoSuchAlgorithmException e) {
         throw new BugException("Kann Passwort-Hash-Algorithmus nicht laden", e);
      }
   }

   private PasswordUtil() {
      // no instances
   }
}
