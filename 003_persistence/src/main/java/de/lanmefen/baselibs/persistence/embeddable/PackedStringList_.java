/*
 * JPA static metamodel for PackedStringList; its values attribute supports type-safe criteria
 * queries on the packed column.
 */
package de.lanmefen.baselibs.persistence.embeddable;

import jakarta.persistence.metamodel.SingularAttribute;
import jakarta.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(PackedStringList.class)
public abstract class PackedStringList_
{
  public static volatile SingularAttribute<PackedStringList, String> values;
}
