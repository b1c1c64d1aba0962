/*
 * Jakarta Data static metamodel for GeneratedIntegerIdEntity. Repositories refer to its id through
 * the ID constant, or sort on it through the id attribute.
 */
package de.lanmefen.baselibs.persistence.entity;

import jakarta.data.metamodel.SortableAttribute;
import jakarta.data.metamodel.StaticMetamodel;
import jakarta.data.metamodel.impl.SortableAttributeRecord;

@StaticMetamodel(GeneratedIntegerIdEntity.class)
public interface _GeneratedIntegerIdEntity extends _SingleIdEntity {

  /** @see GeneratedIntegerIdEntity.id */
  String ID = "id";
  SortableAttribute<GeneratedIntegerIdEntity> id = new SortableAttributeRecord<>("id");
}
