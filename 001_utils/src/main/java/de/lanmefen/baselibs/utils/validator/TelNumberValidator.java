/*
 * Bean Validation check for strings carrying ValidTelNumber. Null passes, and any other value must
 * match the pattern in full.
 */
package de.lanmefen.baselibs.utils.validator;

import de.lanmefen.baselibs.utils.constraint.ValidTelNumber;

import java.util.regex.Pattern;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

/**
 * Prüft Telefonnummern: ein optionales führendes '+', dann Ziffern, die durch Leerzeichen, '-',
 * '/' und Klammern getrennt sein dürfen. null gilt als gültig.
 */
public class TelNumberValidator implements ConstraintValidator<ValidTelNumber, String> {
  /**
   * Allows at most one leading '+', then digits and separators with at least one digit somewhere.
   * "+" and "" fail, "(0)521" passes, and a '+' anywhere later fails.
   */
  private static final Pattern TEL_NUMBER = Pattern.compile("\\+?[0-9 ()/-]*[0-9][0-9 ()/-]*");

  @Override
  public boolean isValid(String value, ConstraintValidatorContext context) {
    return value == null || TEL_NUMBER.matcher(value).matches();
  }
}
