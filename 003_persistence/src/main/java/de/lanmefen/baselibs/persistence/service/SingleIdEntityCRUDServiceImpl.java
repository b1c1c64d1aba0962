/*
 * Abstract service that forwards each CRUD operation to the CrudAccessor returned by
 * getCrudAccessor, which a subclass supplies. The LoadInfo overloads of findAll and findById run
 * the plain lookup first and then hand the result to LazyLoadHelper, which calls getters to
 * trigger lazy fetching down to the configured depth. insertAndReturn and mergeWithoutReturn adapt
 * persist and merge to the opposite return style.
 */
package de.lanmefen.baselibs.persistence.service;

import de.lanmefen.baselibs.persistence.entity.SingleIdEntity;
import de.lanmefen.baselibs.persistence.repository.CrudAccessor;
import de.lanmefen.baselibs.persistence.repository.QueryFilter;
import de.lanmefen.baselibs.persistence.utils.LazyLoadHelper;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import jakarta.persistence.LockModeType;

public abstract class SingleIdEntityCRUDServiceImpl<K, E extends SingleIdEntity<K>> implements SingleIdEntityCRUDService<K, E>, Serializable
{
  /**
   * Looked up anew on every call rather than cached, so each operation uses whatever accessor the
   * subclass returns at that moment.
   */
  public abstract CrudAccessor<K, E> getCrudAccessor();

  @Override
  public void clear()
  {
    getCrudAccessor().clear();
  }

  @Override
  public long countAll()
  {
    return getCrudAccessor().countAll();
  }

  @Override
  public long countAll(List<QueryFilter> queryFilter)
  {
    return getCrudAccessor().countAll(queryFilter);
  }

  @Override
  public void detach(E entity)
  {
    getCrudAccessor().detach(entity);
  }

  @Override
  public List<E> findAll()
  {
    return getCrudAccessor().findAll();
  }

  @Override
  public List<E> findAll(int firstResult, int maxResults, String sortFieldName, boolean sortDescending, List<QueryFilter> queryFilter)
  {
    // Paging, sort field and filters pass through unchanged; no validation of firstResult,
    // maxResults or sortFieldName happens in this layer.
    return getCrudAccessor().findAll(firstResult, maxResults, sortFieldName, sortDescending, queryFilter);
  }

  @Override
  public List<E> findAll(LazyLoadHelper.LoadInfo loadInfo)
  {
    // Loads every entity first. forceLoad treats the list as Iterable and walks each element
    // without spending depth on the list itself, so a maxDepth of 1 still reaches each entity's
    // direct references. loadInfo must not be null, since forceLoad reads its fields.
    List<E> result = findAll();
    LazyLoadHelper.forceLoad(result, loadInfo);
    return result;
  }

  @Override
  public E findById(K id)
  {
    return getCrudAccessor().findById(id);
  }

  @Override
  public E findById(K id, LazyLoadHelper.LoadInfo loadInfo)
  {
    // A null result from the accessor passes straight through, because forceLoad returns at once
    // for null objects.
    E result = findById(id);
    LazyLoadHelper.forceLoad(result, loadInfo);
    return result;
  }

  @Override
  public E findById(K id, LockModeType lockModeType)
  {
    return getCrudAccessor().findById(id, lockModeType);
  }

  @Override
  public E findById(K id, LockModeType lockModeType, Map<String, Object> hints)
  {
    return getCrudAccessor().findById(id, lockModeType, hints);
  }

  @Override
  public E findById(K id, Map<String, Object> hints)
  {
    return getCrudAccessor().findById(id, hints);
  }

  @Override
  public void flush()
  {
    getCrudAccessor().flush();
  }

  @Override
  public E getReference(K id)
  {
    return getCrudAccessor().getReference(id);
  }

  @Override
  public E insertAndReturn(E entity)
  {
    // Returns the argument itself, since persist yields nothing; an id or other state the accessor
    // sets on it is visible to the caller.
    getCrudAccessor().persist(entity);
    return entity;
  }

  @Override
  public boolean isAttached(E entity)
  {
    return getCrudAccessor().isAttached(entity);
  }

  @Override
  public boolean isIdSet(E entity)
  {
    return getCrudAccessor().isIdSet(entity);
  }

  @Override
  public void lock(E entity, LockModeType lockModeType)
  {
    getCrudAccessor().lock(entity, lockModeType);
  }

  @Override
  public void lock(E entity, LockModeType lockModeType, Map<String, Object> hints)
  {
    getCrudAccessor().lock(entity, lockModeType, hints);
  }

  @Override
  public E merge(E entity)
  {
    return getCrudAccessor().merge(entity);
  }

  @Override
  public void mergeWithoutReturn(E entity)
  {
    // The instance merge returns is dropped, so callers needing the merged instance should use
    // merge instead.
    getCrudAccessor().merge(entity);
  }

  @Override
  public void persist(E entity)
  {
    getCrudAccessor().persist(entity);
  }

  @Override
  public void refresh(E entity)
  {
    getCrudAccessor().refresh(entity);
  }

  @Override
  public void refresh(E entity, LockModeType lockModeType)
  {
    getCrudAccessor().refresh(entity, lockModeType);
  }

  @Override
  public void refresh(E entity, LockModeType lockModeType, Map<String, Object> hints)
  {
    getCrudAccessor().refresh(entity, lockModeType, hints);
  }

  @Override
  public void refresh(E entity, Map<String, Object> hints)
  {
    getCrudAccessor().refresh(entity, hints);
  }

  @Override
  public boolean remove(E entity)
  {
    return getCrudAccessor().remove(entity);
  }

  @Override
  public int removeAll()
  {
    return getCrudAccessor().removeAll();
  }

  @Override
  public boolean removeById(K id)
  {
    return getCrudAccessor().removeById(id);
  }

}
