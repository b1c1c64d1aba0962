/*
 * Querydsl query type for GeneratedIntegerIdEntity. Its id path builds type-checked predicates and
 * orderings. The shared static instance covers simple queries, and the constructors create further
 * aliases or wrap existing paths such as join targets.
 */
package de.lanmefen.baselibs.persistence.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;

/**
 * QGeneratedIntegerIdEntity is a Querydsl query type for GeneratedIntegerIdEntity.
 */
public class QGeneratedIntegerIdEntity extends EntityPathBase<GeneratedIntegerIdEntity> {

  private static final long serialVersionUID = 1177162697L;

  public static final QGeneratedIntegerIdEntity generatedIntegerIdEntity = new QGeneratedIntegerIdEntity("generatedIntegerIdEntity");

  /**
   * Views this same path as the superclass query type, so code written against QSingleIdEntity can
   * take it.
   */
  public final QSingleIdEntity _super = new QSingleIdEntity(this);

  public final NumberPath<Integer> id = createNumber("id", Integer.class);

  public QGeneratedIntegerIdEntity(String variable) {
    super(GeneratedIntegerIdEntity.class, PathMetadataFactory.forVariable(variable));
  }

  /**
   * Reuses another path's type and metadata, for example to give a join or subquery path this
   * typed view.
   */
  public QGeneratedIntegerIdEntity(Path<? extends GeneratedIntegerIdEntity> path) {
    super(path.getType(), path.getMetadata());
  }

  public QGeneratedIntegerIdEntity(PathMetadata metadata) {
    super(GeneratedIntegerIdEntity.class, metadata);
  }

}
