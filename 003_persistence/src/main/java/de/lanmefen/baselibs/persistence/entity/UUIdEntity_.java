/*
 * JPA static metamodel for UUIdEntity, exposing its UUID key as a typed Criteria attribute and as
 * the ID name constant.
 */
package de.lanmefen.baselibs.persistence.entity;

import jakarta.persistence.metamodel.MappedSuperclassType;
import jakarta.persistence.metamodel.SingularAttribute;
import jakarta.persistence.metamodel.StaticMetamodel;

import java.util.UUID;

@StaticMetamodel(UUIdEntity.class)
public abstract class UUIdEntity_ extends SingleIdEntity_ {

  /** @see UUIdEntity.id */
  public static final String ID = "id";

  /**
   * Typed as UUID, so Criteria comparisons against it expect UUID arguments.
   */
  public static volatile SingularAttribute<UUIdEntity, UUID> id;

  public static volatile MappedSuperclassType<UUIdEntity> class_;
}
