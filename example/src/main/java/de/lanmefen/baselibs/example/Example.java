/*
 * Runs the base libraries end to end in one main method. It initialises logging, reads properties,
 * fixes the application clock and prints it formatted, round-trips a Note through XML, and
 * validates two phone numbers. It then stores settings through a CRUD service and queries them
 * back. One EntityManager serves the whole persistence part: the inserts run in an explicit
 * transaction, the count and find calls after the commit reuse the same manager, and the manager
 * and factory are closed at the end.
 */
package de.lanmefen.baselibs.example;

import de.lanmefen.baselibs.persistence.entity.KeyValueEntity;
import de.lanmefen.baselibs.persistence.repository.CrudAccessor;
import de.lanmefen.baselibs.persistence.repository.QueryFilter;
import de.lanmefen.baselibs.persistence.repository.SingleIdEntityRepository;
import de.lanmefen.baselibs.persistence.service.SingleIdEntityCRUDServiceImpl;
import de.lanmefen.baselibs.utils.constraint.ValidTelNumber;
import de.lanmefen.baselibs.utils.logging.LoggerInitialization;
import de.lanmefen.baselibs.utils.util.ApplicationProperties;
import de.lanmefen.baselibs.utils.util.ApplicationTime;
import de.lanmefen.baselibs.utils.util.SimpleTimeFormat;
import de.lanmefen.baselibs.utils.util.SimpleTimeFormat.TimeFormatting;
import de.lanmefen.baselibs.utils.xml.XmlColorAdapter;
import de.lanmefen.baselibs.utils.xml.XmlConverter;

import java.awt.Color;
import java.io.StringReader;
import java.util.List;
import java.util.Map;

import javax.validation.ConstraintViolation;
import javax.validation.Validation;
import javax.validation.Validator;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import jakarta.persistence.Entity;
import jakarta.persistence.EntityManager;
import jakarta.persistence.EntityManagerFactory;
import jakarta.persistence.Persistence;

/**
 * Shows the base libraries at work as an application uses them.
 */
public final class Example {

  /** A JAXB-annotated object for XmlConverter. */
  @XmlRootElement(name = "note")
  @XmlAccessorType(XmlAccessType.FIELD)
  public static class Note {
    String text;
    /**
     * Color has no no-argument constructor, so JAXB needs XmlColorAdapter to map it.
     */
    @XmlJavaTypeAdapter(XmlColorAdapter.class)
    Color color;
  }

  /** A bean with a validated phone number. */
  public static class Contact {
    @ValidTelNumber
    String phone;

    Contact(String phone) {
      this.phone = phone;
    }
  }

  /** A key/value row of the database. */
  @Entity
  public static class Setting extends KeyValueEntity {
    private static final long serialVersionUID = 1L;

    /**
     * Protected no-argument constructor that the JPA provider uses when it reads rows.
     */
    protected Setting() {
    }

    Setting(String key, String value) {
      super(key, value);
    }
  }

  /** The CRUD service for settings, on one EntityManager. */
  static class SettingService extends SingleIdEntityCRUDServiceImpl<String, Setting> {
    private static final long serialVersionUID = 1L;
    /**
     * getCrudAccessor builds a new repository on this manager for each call, so service operations
     * share its transaction and persistence context.
     */
    private final transient EntityManager entityManager;

    SettingService(EntityManager entityManager) {
      this.entityManager = entityManager;
    }

    @Override
    public CrudAccessor<String, Setting> getCrudAccessor() {
      return new SingleIdEntityRepository<>(this.entityManager, Setting.class);
    }
  }

  public static void main(String[] args) throws Exception {
    LoggerInitialization.init("example");
    System.out.println("Settings: " + ApplicationProperties.getProperty("example.title"));

    // (8 × 60 + 30) minutes × 60 × 1000 = 30,600,000 ms, which is 8 h 30 min after the epoch.
    ApplicationTime.setCurrentMillis((8 * 60 + 30) * 60 * 1000L);
    System.out.println("Application time: " + new SimpleTimeFormat(TimeFormatting.MEDIUM).format(ApplicationTime.getCurrentDate()));

    Note note = new Note();
    note.text = "Buy milk";
    note.color = Color.ORANGE;
    String xml = XmlConverter.toXml(note);
    System.out.println("XML:\n" + xml);
    Note read = XmlConverter.fromXml(Note.class, new StringReader(xml));
    System.out.println("Read back: " + read.text + ", " + read.color);

    Validator validator = Validation.buildDefaultValidatorFactory().getValidator();
    // Without a violation the phone prints as "valid"; if several constraints fail, the message of
    // the last one iterated is printed.
    for (String phone : List.of(ApplicationProperties.getProperty("example.phone.good"), ApplicationProperties.getProperty("example.phone.bad"))) {
      String result = "valid";
      for (ConstraintViolation<Contact> violation : validator.validate(new Contact(phone))) {
        result = violation.getMessage();
      }
      System.out.println("Phone " + phone + ": " + result);
    }

    // The JDBC URL from the properties overrides the one in the "example" persistence unit.
    EntityManagerFactory factory = Persistence.createEntityManagerFactory("example",
        Map.of("jakarta.persistence.jdbc.url", ApplicationProperties.getProperty("example.jdbc.url")));
    EntityManager entityManager = factory.createEntityManager();
    SettingService service = new SettingService(entityManager);
    entityManager.getTransaction().begin();
    // The inserts run inside the transaction so that the rows are committed before the queries
    // below read them.
    service.persist(new Setting("feature.export", "on"));
    service.persist(new Setting("feature.import", "off"));
    service.persist(new Setting("feature.print", "on"));
    service.persist(new Setting("feature.share", "on"));
    entityManager.getTransaction().commit();

    List<QueryFilter> enabled = List.of(new QueryFilter("value", "on"));
    // Starting from an empty database this prints 4 and 3, and the listing sorts by id in
    // descending order: share, print, export.
    System.out.println("Stored " + service.countAll() + " settings, " + service.countAll(enabled) + " of them on:");
    for (Setting setting : service.findAll(0, 10, "id", true, enabled)) {
      System.out.println("  " + setting.getKey() + " = " + setting.getValue());
    }
    entityManager.close();
    factory.close();
  }

  private Example() {
  }
}
