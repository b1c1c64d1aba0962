package de.lanmefen.baselibs.persistence.entity;

import jakarta.data.metamodel.StaticMetamodel;

/**
 * Sub-interfaces extend this to mirror the entity hierarchy.
 */
@StaticMetamodel(SingleIdEntity.class)
public interface _SingleIdEntity {
  // Superclass has no attributes
}
