package de.lanmefen.baselibs.persistence.entity;

import java.util.UUID;

import jakarta.persistence.Access;
import jakarta.persistence.AccessType;
import jakarta.persistence.Id;
import jakarta.persistence.MappedSuperclass;

/**
 * Every new instance gets a freshly generated UUID as its id, so the id is known before the
 * entity is persisted.
 */
@MappedSuperclass
@Access(AccessType.FIELD)
public abstract class UUIdEntity extends SingleIdEntity<UUID>
{
  /** serialVersionUID */
  private static final long serialVersionUID = 1L;

  @Id
  private UUID id;

  /**
   * Instantiates a new uuid entity with a newly generated UUID as id.
   */
  public UUIdEntity()
  {
    this.id = UUID.randomUUID();
  }

  @Override
  public UUID getId()
  {
    return this.id;
  }
}
