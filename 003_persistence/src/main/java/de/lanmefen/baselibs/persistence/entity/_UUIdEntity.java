/*
 * Jakarta Data static metamodel for UUIdEntity. The UUID id is a SortableAttribute, giving
 * ascending or descending sort but no text operations.
 */
package de.lanmefen.baselibs.persistence.entity;

import jakarta.data.metamodel.SortableAttribute;
import jakarta.data.metamodel.StaticMetamodel;
import jakarta.data.metamodel.impl.SortableAttributeRecord;

@StaticMetamodel(UUIdEntity.class)
public interface _UUIdEntity extends _SingleIdEntity {

  /** @see UUIdEntity.id */
  String ID = "id";
  SortableAttribute<UUIdEntity> id = new SortableAttributeRecord<>("id");
}
