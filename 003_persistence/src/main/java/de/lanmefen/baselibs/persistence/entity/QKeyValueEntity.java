/*
 * Querydsl query type for KeyValueEntity, offering string paths for its key column (id) and its
 * value column. The static instance serves single-alias queries, and the constructors build
 * aliases or wrap join paths.
 */
package de.lanmefen.baselibs.persistence.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QKeyValueEntity is a Querydsl query type for KeyValueEntity.
 */
public class QKeyValueEntity extends EntityPathBase<KeyValueEntity> {

  private static final long serialVersionUID = -2086738703L;

  public static final QKeyValueEntity keyValueEntity = new QKeyValueEntity("keyValueEntity");

  public final QSingleIdEntity _super = new QSingleIdEntity(this);

  /**
   * Both key and value are StringPaths, so they support like, startsWith and other string
   * predicates.
   */
  public final StringPath id = createString("id");

  public final StringPath value = createString("value");

  public QKeyValueEntity(String variable) {
    super(KeyValueEntity.class, PathMetadataFactory.forVariable(variable));
  }

  public QKeyValueEntity(Path<? extends KeyValueEntity> path) {
    super(path.getType(), path.getMetadata());
  }

  public QKeyValueEntity(PathMetadata metadata) {
    super(KeyValueEntity.class, metadata);
  }

}
