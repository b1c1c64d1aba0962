/*
 * JPA static metamodel root for SingleIdEntity, with no attributes. Each subclass metamodel shown
 * hides its raw-typed class_ with its own.
 */
package de.lanmefen.baselibs.persistence.entity;

import jakarta.persistence.metamodel.MappedSuperclassType;
import jakarta.persistence.metamodel.StaticMetamodel;

@SuppressWarnings("rawtypes")
@StaticMetamodel(SingleIdEntity.class)
public abstract class SingleIdEntity_ {

  public static volatile MappedSuperclassType<SingleIdEntity> class_;
}
