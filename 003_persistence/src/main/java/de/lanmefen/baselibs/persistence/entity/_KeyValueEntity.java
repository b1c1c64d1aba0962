/*
 * Jakarta Data static metamodel for KeyValueEntity, with name constants and attributes for its key
 * and value.
 */
package de.lanmefen.baselibs.persistence.entity;

import jakarta.data.metamodel.StaticMetamodel;
import jakarta.data.metamodel.TextAttribute;
import jakarta.data.metamodel.impl.TextAttributeRecord;

@StaticMetamodel(KeyValueEntity.class)
public interface _KeyValueEntity extends _SingleIdEntity {

  /** @see KeyValueEntity.id */
  String ID = "id";

  /** @see KeyValueEntity.value */
  String VALUE = "value";

  /**
   * TextAttribute, unlike the SortableAttribute used for the numeric ids, also offers
   * case-insensitive sorting.
   */
  TextAttribute<KeyValueEntity> id = new TextAttributeRecord<>("id");

  TextAttribute<KeyValueEntity> value = new TextAttributeRecord<>("value");
}
