/*
 * Validates a small bean whose field carries ValidTelNumber through a Hibernate Validator factory
 * with a chosen default locale. It checks which values pass, which message text results in English
 * and German, and that the ValidationMessages bundle merges the test class path's entries.
 */
package de.lanmefen.baselibs.utils.constraint;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Set;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.ValidatorFactory;

import org.hibernate.validator.HibernateValidator;
import org.junit.jupiter.api.Test;

class ValidTelNumberTest {
  static class Contact {
    @ValidTelNumber
    String tel;

    Contact(String tel) {
      this.tel = tel;
    }
  }

  private static Set<ConstraintViolation<Contact>> validate(String tel, Locale locale) {
    // A new factory per call fixes the default locale used to interpolate messages.
    // try-with-resources closes the factory after the violations have been collected.
    try (ValidatorFactory factory = Validation.byProvider(HibernateValidator.class).configure().defaultLocale(locale).buildValidatorFactory()) {
      return factory.getValidator().validate(new Contact(tel));
    }
  }

  @Test
  void acceptsDigitsWithSeparatorsAndRejectsOtherText() {
    for (String valid : new String[] {null, "+49 (0)521 / 123-45", "0521123"}) {
      assertTrue(validate(valid, Locale.ENGLISH).isEmpty(), valid);
    }
    // The failing cases are letters, a lone '+', another sign, a doubled or trailing '+', and the
    // empty string, which holds no digit.
    for (String invalid : new String[] {"0521 abc", "+", "12#3", "++49", "49+", ""}) {
      assertFalse(validate(invalid, Locale.ENGLISH).isEmpty(), invalid);
    }
  }

  @Test
  void messageComesFromTheMergedBundlesInEnglishAndGerman() {
    assertEquals("is not a valid telephone number", validate("x", Locale.ENGLISH).iterator().next().getMessage());
    assertEquals("ist keine g\u00fcltige Telefonnummer", validate("x", Locale.GERMAN).iterator().next().getMessage());

    // The test class path adds a ValidationMessages.properties of its own; both are merged.
    ResourceBundle bundle = ResourceBundle.getBundle("ValidationMessages", Locale.ROOT);
    // Stripping the braces from the message template gives the bundle key. Under the root locale
    // its value must be the English text.
    assertEquals("is not a valid telephone number", bundle.getString(ValidTelNumber.MESSAGE.replaceAll("[{}]", "")));
    // This key is only in the bundle the test class path adds, so finding it in the same bundle
    // shows both resources were merged.
    assertEquals("from the tests", bundle.getString("test.message"));
  }
}
