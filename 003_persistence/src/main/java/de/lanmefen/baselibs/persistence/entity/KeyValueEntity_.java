/*
 * JPA static metamodel for KeyValueEntity. The typed id and value attributes, and their name
 * constants, let Criteria queries refer to the key and value fields in a type-checked way.
 */
package de.lanmefen.baselibs.persistence.entity;

import jakarta.persistence.metamodel.MappedSuperclassType;
import jakarta.persistence.metamodel.SingularAttribute;
import jakarta.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(KeyValueEntity.class)
public abstract class KeyValueEntity_ extends SingleIdEntity_ {

  /** @see KeyValueEntity.id */
  public static final String ID = "id";

  /** @see KeyValueEntity.value */
  public static final String VALUE = "value";

  public static volatile SingularAttribute<KeyValueEntity, String> id;
  public static volatile SingularAttribute<KeyValueEntity, String> value;

  /**
   * Hides the inherited class_ with a descriptor typed to KeyValueEntity.
   */
  public static volatile MappedSuperclassType<KeyValueEntity> class_;
}
