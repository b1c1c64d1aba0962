/*
 * Querydsl query type for UUIdEntity. It exposes the UUID key as a typed path, has a shared
 * default alias, and has constructors for new aliases or wrapped join paths.
 */
package de.lanmefen.baselibs.persistence.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.EntityPathBase;

import java.util.UUID;

/**
 * QUUIdEntity is a Querydsl query type for UUIdEntity.
 */
public class QUUIdEntity extends EntityPathBase<UUIdEntity> {

  private static final long serialVersionUID = 1948397978L;

  public static final QUUIdEntity uUIdEntity = new QUUIdEntity("uUIdEntity");

  public final QSingleIdEntity _super = new QSingleIdEntity(this);

  /**
   * UUID is Comparable but neither a number nor a string, so it gets a ComparablePath that offers
   * equality and ordering comparisons.
   */
  public final ComparablePath<java.util.UUID> id = createComparable("id", java.util.UUID.class);

  public QUUIdEntity(String variable) {
    super(UUIdEntity.class, PathMetadataFactory.forVariable(variable));
  }

  public QUUIdEntity(Path<? extends UUIdEntity> path) {
    super(path.getType(), path.getMetadata());
  }

  public QUUIdEntity(PathMetadata metadata) {
    super(UUIdEntity.class, metadata);
  }

}
