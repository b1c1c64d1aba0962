package de.lanmefen.baselibs.persistence.entity;

import com.eaio.uuid.UUID;

import javax.persistence.Access;
import javax.persistence.AccessType;
import javax.persistence.MappedSuperclass;

/**
 * Every new instance gets a freshly generated UUID string as its id, so the id is known before the
 * entity is persisted.
 */
@MappedSuperclass
@Access(AccessType.FIELD)
public abstract class UuidEntity extends StringIdEntity
{
  /** serialVersionUID */
  private static final long serialVersionUID = 1L;

  /**
   * Instantiates a new uuid entity with a newly generated UUID as id.
   */
  public UuidEntity()
  {
    super(new UUID().toString());
  }
}
