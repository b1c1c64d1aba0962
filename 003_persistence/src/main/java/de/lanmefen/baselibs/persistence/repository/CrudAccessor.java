/*
 * Contract for create, read, update and delete, lookup, locking and persistence context operations
 * on one entity type keyed by a single id. The overloads follow the EntityManager find, lock and
 * refresh variants, with optional lock mode and hints.
 */
package de.lanmefen.baselibs.persistence.repository;

import de.lanmefen.baselibs.persistence.entity.SingleIdEntity;

import java.util.List;
import java.util.Map;

import jakarta.persistence.LockModeType;

/**
 * CRUD operations for entities with a single id.
 *
 * @param <K> id type
 * @param <E> entity type
 */
public interface CrudAccessor<K, E extends SingleIdEntity<K>>
{
  /**
   * persist makes the given instance managed. merge instead returns the managed instance, so
   * callers must keep using the return value.
   */
  void persist(E entity);

  E merge(E entity);

  /**
   * @return whether there was something to remove
   */
  boolean remove(E entity);

  /**
   * @return whether there was something to remove
   */
  boolean removeById(K id);

  /**
   * @return the number of removed entities
   */
  int removeAll();

  E findById(K id);

  E findById(K id, LockModeType lockModeType);

  E findById(K id, Map<String, Object> hints);

  E findById(K id, LockModeType lockModeType, Map<String, Object> hints);

  E getReference(K id);

  List<E> findAll();

  /**
   * Finds the entities matching all filters (field = value), sorted by sortFieldName (unsorted if
   * null), from firstResult on, at most maxResults.
   */
  List<E> findAll(int firstResult, int maxResults, String sortFieldName, boolean sortDescending, List<QueryFilter> queryFilter);

  /**
   * Counts every entity of the type, without filters.
   */
  long countAll();

  /**
   * Counts the entities matching all filters (field = value).
   */
  long countAll(List<QueryFilter> queryFilter);

  void lock(E entity, LockModeType lockModeType);

  void lock(E entity, LockModeType lockModeType, Map<String, Object> hints);

  void refresh(E entity);

  void refresh(E entity, LockModeType lockModeType);

  void refresh(E entity, Map<String, Object> hints);

  void refresh(E entity, LockModeType lockModeType, Map<String, Object> hints);

  void detach(E entity);

  void flush();

  void clear();

  /**
   * Whether this exact instance is managed by the current persistence context.
   */
  boolean isAttached(E entity);

  /**
   * Whether getId is non-null. For generated ids this separates a persisted entity from a new one.
   */
  boolean isIdSet(E entity);
}
