/*
 * Mapped superclass that gives subclasses an Integer primary key generated by the persistence
 * provider. There is no setter; under field access the provider fills the private field directly.
 */
package de.lanmefen.baselibs.persistence.entity;

import jakarta.persistence.Access;
import jakarta.persistence.AccessType;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;
import jakarta.persistence.MappedSuperclass;

/**
 * Entity mit einer vom Persistence-Provider generierten Integer-ID. Sie ist null, bis das Entity
 * persistiert ist.
 */
@MappedSuperclass
@Access(AccessType.FIELD)
public abstract class GeneratedIntegerIdEntity extends SingleIdEntity<Integer> {
  private static final long serialVersionUID = 1L;

  @Id
  @GeneratedValue
  private Integer id;

  @Override
  public Integer getId() {
    return this.id;
  }
}
