/*
 * Querydsl path type for the embeddable PackedStringList, so queries can address its values column
 * as a string expression.
 */
package de.lanmefen.baselibs.persistence.embeddable;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BeanPath;
import com.querydsl.core.types.dsl.StringPath;

public class QPackedStringList extends BeanPath<PackedStringList>
{

  private static final long serialVersionUID = 1233156897L;

  public static final QPackedStringList packedStringList = new QPackedStringList("packedStringList");

  /**
   * Targets the stored packed text as a whole, so conditions match the delimited string rather
   * than single list elements.
   */
  public final StringPath values = createString("values");

  public QPackedStringList(String variable)
  {
    super(PackedStringList.class, PathMetadataFactory.forVariable(variable));
  }

  public QPackedStringList(Path<? extends PackedStringList> path)
  {
    super(path.getType(), path.getMetadata());
  }

  public QPackedStringList(PathMetadata metadata)
  {
    super(PackedStringList.class, metadata);
  }
}
