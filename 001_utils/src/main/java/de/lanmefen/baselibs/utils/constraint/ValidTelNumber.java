/*
 * Bean Validation constraint for fields or getters, checked at runtime by TelNumberValidator;
 * ReportAsSingleViolation turns any composed violations into one report that uses this
 * annotation's message.
 */
package de.lanmefen.baselibs.utils.constraint;

import de.lanmefen.baselibs.utils.validator.TelNumberValidator;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;
import javax.validation.ReportAsSingleViolation;

@Constraint(validatedBy = TelNumberValidator.class)
@Target({ElementType.FIELD, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@ReportAsSingleViolation
public @interface ValidTelNumber {
  // The braces make Bean Validation look this key up in the ValidationMessages bundles instead of
  // showing it as literal text.
  String MESSAGE = "{de.lanmefen.baselibs.utils.validation.constraint.ValidTelNumber.message}";

  String message() default MESSAGE;

  Class<?>[] groups() default {};

  Class<? extends Payload>[] payload() default {};

}
