/*
 * Querydsl query type for the generic SingleIdEntity base. It declares no property paths of its
 * own, and subclass query types reach it through their _super field.
 */
package de.lanmefen.baselibs.persistence.entity;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;

/**
 * QSingleIdEntity is a Querydsl query type for SingleIdEntity
 */
@SuppressWarnings("rawtypes")
public class QSingleIdEntity extends EntityPathBase<SingleIdEntity<?>> {

  private static final long serialVersionUID = 1020653922L;

  public static final QSingleIdEntity singleIdEntity = new QSingleIdEntity("singleIdEntity");

  public QSingleIdEntity(String variable) {
    // The raw Class cast is needed because SingleIdEntity.class has type Class<SingleIdEntity>,
    // which does not match the parameterized Class<SingleIdEntity<?>>.
    super((Class) SingleIdEntity.class, PathMetadataFactory.forVariable(variable));
  }

  public QSingleIdEntity(Path<? extends SingleIdEntity> path) {
    super((Class) path.getType(), path.getMetadata());
  }

  public QSingleIdEntity(PathMetadata metadata) {
    super((Class) SingleIdEntity.class, metadata);
  }

}
