/*
 * Formats a millisecond count, given as a Date or a Number, as an elapsed duration in one of four
 * TimeFormatting layouts. Values are split arithmetically with no time zone or calendar, so hours
 * never wrap at 24, and a Date's epoch value yields total hours since 1970. Parsing is not
 * supported: parseObject always returns null.
 */
package de.lanmefen.baselibs.utils.util;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;
import java.util.Date;

public class SimpleTimeFormat extends Format {
   public enum TimeFormatting {
      /**
       * Die Ausgabe erfolgt in der Form:
       * <p>
       * <code>Stunden:Minuten</code>
       */
      SHORT,
      /**
       * Die Ausgabe erfolgt in der Form:
       * <p>
       * <code>Stunden:Minuten:Sekunden</code>
       */
      MEDIUM,
      /**
       * Die Ausgabe erfolgt in der Form:
       * <p>
       * <code>Stunden:Minuten:Sekunden.Millisekunden</code>
       */
      LONG,
      /**
       * Die Ausgabe erfolgt in der Form:
       * <p>
       * <code>Minuten:Sekunden</code>
       */
      MINUTES_AND_SECONDS
   }

   private static final long serialVersionUID = 1L;
   /**
    * Defaults to SHORT, which the constructor keeps when given null.
    */
   private TimeFormatting formatting = TimeFormatting.SHORT;

   public SimpleTimeFormat(TimeFormatting formatting) {
      if (formatting != null) {
         this.formatting = formatting;
      }
   }

   /**
    * Ermittelt anhand von einem Datum-Objekt eine einfache zeit in form von
    * Stunden, Minuten, Sekunden, Millisekunden in String format. Mit der
    * {@link TimeFormatting} wird angegeben, wie feinteilig die Ausgabe sein
    * soll.
    * <p>
    * <code>
    * <b>TimeFormatting.SHORT:</b>                    21:21 <br>
    * <b>TimeFormatting.MEDIUM:</b>                   21:21:06 <br>
    * <b>TimeFormatting.MINUTES_AND_SECONDS:</b>      21:06 <br>
    * <b>TimeFormatting.LONG:</b>                     21:21:06.127 <br>
    * </code>
    * </p>
    *
    * @param date
    */
   public String format(Date date) {
      return format(date, new StringBuffer(), null).toString();
   }

   private StringBuffer format(Date date, StringBuffer stringBuffer, FieldPosition fieldPosition) {
      long milliSeconds = date.getTime();
      if (milliSeconds < 0) {
         // Negative values get a leading minus and are formatted by magnitude, so -61000 ms in
         // MEDIUM gives -0:01:01.
         milliSeconds = Math.abs(milliSeconds);
         stringBuffer.append('-');
      }

      long seconds = milliSeconds / 1000;
      milliSeconds %= 1000;
      long minutes = seconds / 60;
      seconds %= 60;

      // Minutes are not reduced modulo 60 in this layout, so 3723004 ms gives 62:03.
      if (formatting.equals(TimeFormatting.MINUTES_AND_SECONDS)) {
         if (minutes < 10) {
            stringBuffer.append('0');
         }
         stringBuffer.append(minutes);
         stringBuffer.append(':');
         if (seconds < 10) {
            stringBuffer.append('0');
         }
         stringBuffer.append(seconds);
         return stringBuffer;
      }

      long hours = minutes / 60;
      minutes %= 60;

      // Hours are not zero-padded and may exceed 24; 3723004 ms gives 1:02 in SHORT.
      stringBuffer.append(hours);
      stringBuffer.append(':');

      if (minutes < 10) {
         stringBuffer.append('0');
      }
      stringBuffer.append(minutes);

      if (formatting.equals(TimeFormatting.SHORT)) {
         return stringBuffer;
      }

      stringBuffer.append(':');
      if (seconds < 10) {
         stringBuffer.append('0');
      }
      stringBuffer.append(seconds);

      if (formatting.equals(TimeFormatting.MEDIUM)) {
         return stringBuffer;
      }

      stringBuffer.append('.');
      // The two checks pad to three digits: 4 ms becomes .004 and 45 ms becomes .045. A full LONG
      // example: 3723004 ms gives 1:02:03.004.
      if (milliSeconds < 10) {
         stringBuffer.append('0');
      }
      if (milliSeconds < 100) {
         stringBuffer.append('0');
      }

      stringBuffer.append(milliSeconds);

      return stringBuffer;
   }

   @Override
   public Object parseObject(String source, ParsePosition pos) {
      return null;
   }

   @Override
   public final StringBuffer format(Object obj, StringBuffer stringBuffer, FieldPosition fieldPosition) {

      if (obj instanceof Date) {
         return format((Date) obj, stringBuffer, fieldPosition);
      }
      else if (obj instanceof Number) {
         // A Number is taken as milliseconds, so format(3723004L) behaves like format(new
         // Date(3723004)). Anything else, including null, is rejected, and fieldPosition is
         // ignored.
         return format(new Date(((Number) obj).longValue()), stringBuffer, fieldPosition);
      }
      else {
         throw new IllegalArgumentException("Das gegebene Objekt kann nicht als Datum konvertiert werden.");
      }
   }
}
