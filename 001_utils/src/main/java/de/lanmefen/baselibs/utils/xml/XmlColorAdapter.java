/*
 * Converts Color to and from hex text for JAXB; marshal writes #aarrggbb, and unmarshal accepts an
 * optional # and falls back to black.
 */
package de.lanmefen.baselibs.utils.xml;

import java.awt.Color;

import javax.xml.bind.annotation.adapters.XmlAdapter;

/**
 * XML-Adapter für Color.
 * <p>
 * Dieser Adapter sollte für Color-Objekte verwendet werden.
 * </p>
 */
public class XmlColorAdapter extends XmlAdapter<String, Color> {
   @Override
   public Color unmarshal(String s) {
      try {
         if (s.startsWith("#")) {
            s = s.substring(1);
         }

         boolean hasAlpha = s.length() > 6;

         // Parsed as long because eight digits such as ff00ff00 overflow int; the cast keeps all
         // 32 bits.
         int rgba = (int) Long.parseLong(s, 16);
         return new Color(rgba, hasAlpha);
      } catch (NumberFormatException ex) {
         return Color.BLACK;
      }
   }

   @Override
   public String marshal(Color color) {
      return String.format("#%08x", color.getRGB());
   }
}
