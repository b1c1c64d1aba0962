/*
 * Jakarta Data static metamodel for StringIdEntity. Its String id is a TextAttribute, so sorts on
 * it can ignore case.
 */
package de.lanmefen.baselibs.persistence.entity;

import jakarta.data.metamodel.StaticMetamodel;
import jakarta.data.metamodel.TextAttribute;
import jakarta.data.metamodel.impl.TextAttributeRecord;

@StaticMetamodel(StringIdEntity.class)
public interface _StringIdEntity extends _SingleIdEntity {

  /** @see StringIdEntity.id */
  String ID = "id";
  TextAttribute<StringIdEntity> id = new TextAttributeRecord<>("id");
}
