/*
 * Converts Rectangle to and from comma-separated key=value text for JAXB, such as
 * x=1,y=2,width=3,height=4; unmarshal accepts the keys in any order and ignores case and spaces
 * around commas.
 */
package de.lanmefen.baselibs.utils.xml;

import java.awt.Rectangle;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * XML-Adapter für Rectangle.
 * <p>
 * Dieser Adapter sollte für Rectangle-Objekte verwendet werden.
 * </p>
 */
public class XmlRectangleAdapter extends XmlAdapter<String, Rectangle> {

   @Override
   public Rectangle unmarshal(String markup) {
      Rectangle r = new Rectangle();
      // Unknown keys are skipped and missing ones stay 0, so " x=5 , WIDTH=7" gives x=5, width=7,
      // y=0, height=0.
      for (String assignment : markup.trim().toLowerCase().split("\\s*,\\s*")) {
         if (assignment.startsWith("x=")) {
            r.x = getValue(assignment.substring(2));
         } else if (assignment.startsWith("y=")) {
            r.y = getValue(assignment.substring(2));
         } else if (assignment.startsWith("width=")) {
            r.width = getValue(assignment.substring(6));
         } else if (assignment.startsWith("height=")) {
            r.height = getValue(assignment.substring(7));
         }
      }
      return r;
   }

   /**
    * Returns 0 for text that is not a decimal int, for example x=abc.
    */
   private int getValue(String text) {
      try {
         return Integer.parseInt(text);
      } catch (NumberFormatException e) {
         return 0;
      }
   }

   @Override
   public String marshal(Rectangle r) {
      return String.format("x=%d,y=%d,width=%d,height=%d", r.x, r.y, r.width, r.height);
   }
}
