/*
 * Abstract base for entities with one id of type K. It only fixes getId and Serializable, so
 * repositories can handle any id type the same way.
 */
package de.lanmefen.baselibs.persistence.entity;

import java.io.Serializable;

import jakarta.persistence.MappedSuperclass;

/**
 * Basisklasse aller Entities mit einem einzelnen ID-Attribut. Sie hat selbst keine Felder; die ID
 * deklarieren die Subklassen.
 *
 * @param <K> Typ der ID
 */
@MappedSuperclass
public abstract class SingleIdEntity<K> implements Serializable {
  private static final long serialVersionUID = 1L;

  /**
   * Liefert die ID.
   *
   * @return ID, null, solange sie nicht gesetzt bzw. generiert ist
   */
  public abstract K getId();
}
