/*
 * JPA static metamodel for StringIdEntity, giving Criteria queries its String id as a typed
 * attribute and as the ID name constant.
 */
package de.lanmefen.baselibs.persistence.entity;

import jakarta.persistence.metamodel.MappedSuperclassType;
import jakarta.persistence.metamodel.SingularAttribute;
import jakarta.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(StringIdEntity.class)
public abstract class StringIdEntity_ extends SingleIdEntity_ {

  /** @see StringIdEntity.id */
  public static final String ID = "id";

  public static volatile SingularAttribute<StringIdEntity, String> id;

  public static volatile MappedSuperclassType<StringIdEntity> class_;
}
