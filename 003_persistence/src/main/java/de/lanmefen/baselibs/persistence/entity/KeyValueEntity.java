package de.lanmefen.baselibs.persistence.entity;

import de.lanmefen.baselibs.utils.util.KeyValuePair;

import jakarta.persistence.Access;
import jakarta.persistence.AccessType;
import jakarta.persistence.Column;
import jakarta.persistence.Id;
import jakarta.persistence.MappedSuperclass;
import jakarta.xml.bind.annotation.XmlAttribute;

/**
 * Entity mit einem unberechneten String-Attribut als ID und einem String-Attribut als 'Value'.
 */
@MappedSuperclass
@Access(value = AccessType.FIELD)
public abstract class KeyValueEntity extends SingleIdEntity<String>
    implements KeyValuePair<String, String> {
  private static final long serialVersionUID = 1L;

  /**
   * The key is also the primary key. There is no setter, so it stays fixed after construction.
   */
  @Id
  @Column(name = "ID")
  @XmlAttribute
  private String id;

  /**
   * May be null. Neither constructor nor setter requires a value.
   */
  @Column(name = "VALUE")
  @XmlAttribute
  private String value;

  /**
   * Constructor.
   *
   * @param key the key
   */
  public KeyValueEntity(String key) {
    // A null key is not rejected here.
    this.id = key;
  }

  /**
   * Constructor.
   *
   * @param key the key
   * @param value the value
   */
  public KeyValueEntity(String key, String value) {
    this(key);

    this.value = value;
  }

  @Override
  public String getId() {
    return this.id;
  }

  /**
   * Reads the same field as getId, so the pair's key and the entity ID can never differ.
   */
  @Override
  public String getKey() {
    return this.id;
  }

  @Override
  public String getValue() {
    return this.value;
  }

  @Override
  public void setValue(String value) {
    this.value = value;
  }

  /**
   * JPA requires a no-arg constructor.
   */
  protected KeyValueEntity() {
    // empty
  }
}
