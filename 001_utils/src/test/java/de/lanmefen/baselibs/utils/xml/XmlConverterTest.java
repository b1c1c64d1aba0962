/*
 * Round-trips a JAXB-annotated Shape through XmlConverter using the color and rectangle adapters.
 * It also reads a Shape from a resource named after its class and expects missing files, malformed
 * XML and DOCTYPE input to fail.
 */
package de.lanmefen.baselibs.utils.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Rectangle;
import java.io.FileNotFoundException;
import java.io.StringReader;

import javax.xml.bind.JAXBException;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.junit.jupiter.api.Test;

class XmlConverterTest {
  /**
   * FIELD access lets JAXB map the package-private fields directly, without getters.
   */
  @XmlRootElement(name = "shape")
  @XmlAccessorType(XmlAccessType.FIELD)
  public static class Shape {
    String name;
    @XmlJavaTypeAdapter(XmlColorAdapter.class)
    Color color;
    @XmlJavaTypeAdapter(XmlRectangleAdapter.class)
    Rectangle bounds;
  }

  @Test
  void roundTripUsesTheColorAndRectangleAdapters() throws JAXBException {
    Shape shape = new Shape();
    shape.name = "box";
    // An alpha of 0x40 is set, and Color equality compares all four channels, so the round trip
    // must keep alpha.
    shape.color = new Color(0x10, 0x20, 0x30, 0x40);
    shape.bounds = new Rectangle(1, 2, 3, 4);
    String xml = XmlConverter.toXml(shape);
    // The rectangle is written as a single text node with named, comma-separated parts.
    assertTrue(xml.contains("<bounds>x=1,y=2,width=3,height=4</bounds>"), xml);

    Shape read = XmlConverter.fromXml(Shape.class, new StringReader(xml));
    assertEquals("box", read.name);
    assertEquals(shape.color, read.color);
    assertEquals(shape.bounds, read.bounds);
  }

  @Test
  void readsTheResourceNamedAfterTheClass() throws Exception {
    // No name is passed, so the resource is chosen from the class. Its content must yield red and
    // the bounds 5, 6, 7, 8.
    Shape shape = XmlConverter.fromXml(Shape.class);
    assertEquals(Color.RED, shape.color);
    assertEquals(new Rectangle(5, 6, 7, 8), shape.bounds);
  }

  @Test
  void missingMalformedAndDoctypeInputsFail() {
    assertThrows(FileNotFoundException.class, () -> XmlConverter.fromXml(Shape.class, "Missing.xml"));
    // The name element is never closed.
    assertThrows(JAXBException.class, () -> XmlConverter.fromXml(Shape.class, new StringReader("<shape><name>box</shape>")));
    // Input that declares an external entity in a DOCTYPE must fail with JAXBException instead of
    // producing a Shape.
    assertThrows(JAXBException.class, () -> XmlConverter.fromXml(Shape.class,
        new StringReader("<!DOCTYPE shape [<!ENTITY x SYSTEM \"file:///etc/hostname\">]><shape><name>&x;</name></shape>")));
  }
}
