/*
 * Jakarta Data static metamodel for GeneratedLongIdEntity. Its id is a SortableAttribute, so it
 * yields ascending or descending sort criteria.
 */
package de.lanmefen.baselibs.persistence.entity;

import jakarta.data.metamodel.SortableAttribute;
import jakarta.data.metamodel.StaticMetamodel;
import jakarta.data.metamodel.impl.SortableAttributeRecord;

@StaticMetamodel(GeneratedLongIdEntity.class)
public interface _GeneratedLongIdEntity extends _SingleIdEntity {

  /** @see GeneratedLongIdEntity.id */
  String ID = "id";
  SortableAttribute<GeneratedLongIdEntity> id = new SortableAttributeRecord<>("id");
}
