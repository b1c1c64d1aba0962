/*
 * JPA static metamodel for GeneratedLongIdEntity, exposing its Long id both as a typed Criteria
 * attribute and as the ID name constant.
 */
package de.lanmefen.baselibs.persistence.entity;

import jakarta.persistence.metamodel.MappedSuperclassType;
import jakarta.persistence.metamodel.SingularAttribute;
import jakarta.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(GeneratedLongIdEntity.class)
public abstract class GeneratedLongIdEntity_ extends SingleIdEntity_ {

  /** @see GeneratedLongIdEntity.id */
  public static final String ID = "id";

  /**
   * Null until the JPA provider initializes the metamodel.
   */
  public static volatile SingularAttribute<GeneratedLongIdEntity, Long> id;

  public static volatile MappedSuperclassType<GeneratedLongIdEntity> class_;
}
