/*
 * Runtime annotation on methods or types that carries editing metadata for a property: read-only
 * and password flags, names of setter, add and remove methods, element class, label, unit,
 * ordinal, format, and whether the value is optional.
 */
package de.lanmefen.baselibs.utils.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface Editable {

  boolean readOnly() default false;

  String setter() default "";

  String add() default "";

  String remove() default "";

  Class<?> entityClass() default Object.class;

  boolean password() default false;

  String label() default "";

  String unit() default "";

  int ordinal() default 0;

  boolean optional() default true;

  String format() default "";

}
