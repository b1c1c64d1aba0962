/*
 * Mapped superclass whose String primary key is assigned by the caller and mapped through field
 * access. The public constructor sets the key, while the protected no-arg constructor leaves it
 * null for the JPA provider.
 */
package de.lanmefen.baselibs.persistence.entity;

import jakarta.persistence.Access;
import jakarta.persistence.AccessType;
import jakarta.persistence.Id;
import jakarta.persistence.MappedSuperclass;

/**
 * Entity mit einem unberechneten String-Attribut als ID.
 */
@MappedSuperclass
@Access(AccessType.FIELD)
public abstract class StringIdEntity extends SingleIdEntity<String> {
  private static final long serialVersionUID = 1L;

  @Id
  private String id;

  /**
   * Constructor.
   *
   * @param id the id
   */
  public StringIdEntity(String id) {
    // The id is stored unchecked, so a null id stays null.
    this.id = id;
  }

  @Override
  public String getId() {
    return this.id;
  }

  /**
   * JPA requires a no-arg constructor.
   */
  protected StringIdEntity() {
    // empty
  }
}
