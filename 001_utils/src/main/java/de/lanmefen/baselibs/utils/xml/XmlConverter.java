package de.lanmefen.baselibs.utils.xml;

import de.lanmefen.baselibs.utils.exception.BugException;
import de.lanmefen.baselibs.utils.util.ResourceUtil;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.PropertyException;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.ValidationEvent;
import javax.xml.bind.ValidationEventHandler;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Werkzeugklasse, um von XML-B&auml;umen zu Objektb&auml;umen (JAXB-beannotete
 * Klassen) und umgekehrt zu konvertieren
 * bzw. XML-Daten- und Konfigurationsdateien auszulesen.
 */
public final class XmlConverter {
   private static final Log LOGGER = LogFactory.getLog(XmlConverter.class);

   /**
    * Konstruktor unterdrücken.
    */
   private XmlConverter() {
      // EMPTY
   }

   /**
    * Objektbaum in XML-Dokument schreiben.
    *
    * @param obj Objekt fuer das XML-Markup
    * @return String mit XML-Markup
    * @throws JAXBException Schwerwiegende XML-Fehler (z.B. fehlende
    *         Konfigurationsdatei)
    */
   public static String toXml(Object obj) throws JAXBException {
      StringWriter writer = new StringWriter();
      toXml(obj, writer);
      return writer.getBuffer().toString();
   }

   /**
    * Objektbaum in XML-Dokument schreiben.
    *
    * @param obj Objekt fuer das XML-Markup
    * @param writer Ziel, in das das XML-Markup geschrieben werden soll
    * @throws JAXBException Schwerwiegende XML-Fehler (z.B. fehlende
    *         Konfigurationsdatei)
    */
   public static void toXml(Object obj, Writer writer) throws JAXBException {
      try {
         // The context is built per call from the runtime class, so a subclass is written with its
         // own annotations.
         JAXBContext context = JAXBContext.newInstance(obj.getClass());

         Marshaller marshaller = context.createMarshaller();
         marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
         marshaller.marshal(obj, writer);
      } catch (PropertyException e) {
         // Only the formatted-output property can raise this, and it is a standard property, so
         // failure counts as a programming error.
         throw new BugException(e);
      }
   }

   /*
    * ==================== fromXml()
    */

   /**
    * Objektbaum aus einem XML-Dokument erzeugen.
    *
    * @param <T> Klassentyp des Wurzelobjekts
    * @param clazz Objektklasse, die als Wurzel fungiert
    * @param xmlResourceName XML-Resourcename, für den der Objektbaum erzeugt
    *        werden soll
    * @return das Wurzelobjekt
    * @throws JAXBException bei schweren XML-Fehlern (z.B. wenn das XML-Schema
    *         fehlerhaft ist)
    * @throws FileNotFoundException wenn die Konfigurationsdatei nicht vorhanden
    *         ist
    */
   public static <T> T fromXml(Class<T> clazz, String xmlResourceName) throws JAXBException, FileNotFoundException {
      InputStream xmlInputStream = ResourceUtil.getResourceAsStream(xmlResourceName);
      // A missing resource is reported as FileNotFoundException instead of passing null on.
      if (xmlInputStream == null) {
         throw new FileNotFoundException("XML-Resource nicht vorhanden: " + xmlResourceName);
      }

      try {
         // The resource is always decoded as UTF-8, whatever encoding the XML declaration names.
         return fromXml(clazz, new InputStreamReader(xmlInputStream, "UTF-8"));
      } catch (UnsupportedEncodingException e) {
         // Every Java platform must support UTF-8, so this branch is not expected to run.
         throw new BugException("Fataler Fehler: Standardencoding unbekannt", e);
      } finally {
         try {
            xmlInputStream.close();
         } catch (IOException e) {
            // Keine weitere Behandlung
         }
      }
   }

   /**
    * Objektbaum aus einer XML-Resource namens &lt;Klassenname&gt;.xml erzeugen.
    *
    * @param <T> Klassentyp des Wurzelobjekts
    * @param clazz Objektklasse, die als Wurzel fungiert und deren Name für den
    *        XML-Resourcennamen genutzt wird
    * @return das Wurzelobjekt
    * @throws JAXBException bei schweren XML-Fehlern (z.B. wenn das XML-Schema
    *         fehlerhaft ist)
    * @throws FileNotFoundException wenn die Konfigurationsdatei nicht vorhanden
    *         ist
    */
   public static <T> T fromXml(Class<T> clazz) throws JAXBException, FileNotFoundException {
      // Only the simple name is used, e.g. class a.b.Config reads "Config.xml", so classes with
      // equal simple names share one resource.
      return fromXml(clazz, clazz.getSimpleName() + ".xml");
   }

   /**
    * Objektbaum aus einem Reader einlesen.
    *
    * @param <T> Klassentyp des Wurzelobjekts
    * @param clazz Objektklasse, die als Wurzel fungiert
    * @param reader reader, um das zu konvertierende XML einzulesen
    * @return das Wurzelobjekt
    * @throws JAXBException bei schweren XML-Fehlern (z.B. wenn das XML-Schema
    *         fehlerhaft ist)
    */
   public static <T> T fromXml(Class<T> clazz, Reader reader) throws JAXBException {
      JAXBContext context = JAXBContext.newInstance(clazz);

      Unmarshaller unmarshaller = context.createUnmarshaller();
      unmarshaller.setEventHandler(new ValidationEventHandler() {
         @Override
         public boolean handleEvent(ValidationEvent event) {
            LOGGER.error("XML-Validierungsfehler: " + event);
            // Returning false stops unmarshalling at the first validation event, after logging it;
            // unmarshal then throws.
            return false;
         }
      });

      // DTDs und externe Entities nicht auswerten
      XMLInputFactory inputFactory = XMLInputFactory.newInstance();
      inputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
      inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
      XMLStreamReader xmlStreamReader;
      try {
         // The stream reader is created here so the settings above apply to it; its errors are
         // rethrown as JAXBException, so callers handle one exception type.
         xmlStreamReader = inputFactory.createXMLStreamReader(reader);
      } catch (XMLStreamException e) {
         throw new JAXBException(e);
      }

      // Because of erasure this cast is not checked here; a root of another type fails with
      // ClassCastException at the caller's assignment.
      @SuppressWarnings("unchecked")
      T obj = (T) unmarshaller.unmarshal(xmlStreamReader);

      return obj;
   }
}
