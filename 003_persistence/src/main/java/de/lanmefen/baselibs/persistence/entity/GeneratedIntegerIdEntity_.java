/*
 * JPA static metamodel for GeneratedIntegerIdEntity. Criteria queries use the typed id attribute,
 * or the ID name constant, to refer to its Integer key.
 */
package de.lanmefen.baselibs.persistence.entity;

import jakarta.persistence.metamodel.MappedSuperclassType;
import jakarta.persistence.metamodel.SingularAttribute;
import jakarta.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(GeneratedIntegerIdEntity.class)
public abstract class GeneratedIntegerIdEntity_ extends SingleIdEntity_ {

  /** @see GeneratedIntegerIdEntity.id */
  public static final String ID = "id";

  /**
   * The JPA provider fills this in when the persistence unit starts, and it is null before then.
   */
  public static volatile SingularAttribute<GeneratedIntegerIdEntity, Integer> id;

  public static volatile MappedSuperclassType<GeneratedIntegerIdEntity> class_;
}
