/*
 * Querydsl query type for GeneratedLongIdEntity. It works like the Integer variant, except that id
 * is a NumberPath of Long, so comparisons take Long values.
 */
package de.lanmefen.baselibs.persistence.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;

/**
 * QGeneratedLongIdEntity is a Querydsl query type for GeneratedLongIdEntity.
 */
public class QGeneratedLongIdEntity extends EntityPathBase<GeneratedLongIdEntity> {

  private static final long serialVersionUID = -821080307L;

  /**
   * Default alias named generatedLongIdEntity. A query that joins the entity to itself needs a
   * second instance with another variable name.
   */
  public static final QGeneratedLongIdEntity generatedLongIdEntity = new QGeneratedLongIdEntity("generatedLongIdEntity");

  public final QSingleIdEntity _super = new QSingleIdEntity(this);

  /**
   * Arithmetic and comparison operators on this path take Long values.
   */
  public final NumberPath<Long> id = createNumber("id", Long.class);

  public QGeneratedLongIdEntity(String variable) {
    super(GeneratedLongIdEntity.class, PathMetadataFactory.forVariable(variable));
  }

  public QGeneratedLongIdEntity(Path<? extends GeneratedLongIdEntity> path) {
    super(path.getType(), path.getMetadata());
  }

  public QGeneratedLongIdEntity(PathMetadata metadata) {
    super(GeneratedLongIdEntity.class, metadata);
  }

}
