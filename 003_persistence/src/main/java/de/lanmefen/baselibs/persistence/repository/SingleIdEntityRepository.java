/*
 * Implements CrudAccessor on one EntityManager for the entity class given at construction. Most
 * methods pass straight through. remove falls back to an id lookup for instances that are not
 * managed, findAll and countAll build criteria queries from QueryFilter lists, and removeAll
 * issues a single bulk criteria delete.
 */
package de.lanmefen.baselibs.persistence.repository;

import de.lanmefen.baselibs.persistence.entity.SingleIdEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jakarta.persistence.EntityManager;
import jakarta.persistence.LockModeType;
import jakarta.persistence.criteria.CriteriaBuilder;
import jakarta.persistence.criteria.CriteriaDelete;
import jakarta.persistence.criteria.CriteriaQuery;
import jakarta.persistence.criteria.Predicate;
import jakarta.persistence.criteria.Root;

/**
 * CrudAccessor for one entity class on an EntityManager. Transactions are the caller's concern.
 *
 * @param <K> id type
 * @param <E> entity type
 */
public class SingleIdEntityRepository<K, E extends SingleIdEntity<K>> implements CrudAccessor<K, E>
{
  private final EntityManager entityManager;
  /**
   * The class object is needed for find, getReference and the criteria roots, because E is erased
   * at runtime.
   */
  private final Class<E> entityClass;

  public SingleIdEntityRepository(EntityManager entityManager, Class<E> entityClass)
  {
    this.entityManager = entityManager;
    this.entityClass = entityClass;
  }

  @Override
  public void persist(E entity)
  {
    this.entityManager.persist(entity);
  }

  @Override
  public E merge(E entity)
  {
    return this.entityManager.merge(entity);
  }

  @Override
  public boolean remove(E entity)
  {
    // A managed instance can be removed directly.
    if (isAttached(entity))
    {
      this.entityManager.remove(entity);
      return true;
    }
    // A detached entity is removed through its managed instance, if it still exists.
    return isIdSet(entity) && removeById(entity.getId());
  }

  @Override
  public boolean removeById(K id)
  {
    // Loads the managed instance first, and no matching row gives false. remove only calls this
    // after checking that the id is set.
    E managed = findById(id);
    if (managed == null)
    {
      return false;
    }
    this.entityManager.remove(managed);
    return true;
  }

  @Override
  public int removeAll()
  {
    // The bulk delete bypasses the persistence context, so instances already loaded are not marked
    // removed. The result is the row count from executeUpdate.
    CriteriaDelete<E> delete = this.entityManager.getCriteriaBuilder().createCriteriaDelete(this.entityClass);
    // Registers the root that the delete applies to.
    delete.from(this.entityClass);
    return this.entityManager.createQuery(delete).executeUpdate();
  }

  @Override
  public E findById(K id)
  {
    return this.entityManager.find(this.entityClass, id);
  }

  @Override
  public E findById(K id, LockModeType lockModeType)
  {
    return this.entityManager.find(this.entityClass, id, lockModeType);
  }

  @Override
  public E findById(K id, Map<String, Object> hints)
  {
    return this.entityManager.find(this.entityClass, id, hints);
  }

  @Override
  public E findById(K id, LockModeType lockModeType, Map<String, Object> hints)
  {
    return this.entityManager.find(this.entityClass, id, lockModeType, hints);
  }

  @Override
  public E getReference(K id)
  {
    return this.entityManager.getReference(this.entityClass, id);
  }

  @Override
  public List<E> findAll()
  {
    // No paging, sorting or filtering: start at 0, take at most Integer.MAX_VALUE, no sort field
    // and no filters.
    return findAll(0, Integer.MAX_VALUE, null, false, null);
  }

  @Override
  public List<E> findAll(int firstResult, int maxResults, String sortFieldName, boolean sortDescending, List<QueryFilter> queryFilter)
  {
    CriteriaBuilder builder = this.entityManager.getCriteriaBuilder();
    CriteriaQuery<E> query = builder.createQuery(this.entityClass);
    Root<E> root = query.from(this.entityClass);
    // An empty predicate array sets no restriction, so a null or empty filter list matches every
    // row.
    query.where(toPredicates(builder, root, queryFilter));
    if (sortFieldName != null)
    {
      // root.get resolves the sort field as an attribute name, so the name must be a mapped
      // attribute, not a column.
      query.orderBy(sortDescending ? builder.desc(root.get(sortFieldName)) : builder.asc(root.get(sortFieldName)));
    }
    // Example: firstResult 20 and maxResults 10 give matches 21 to 30. Without a sort field, the
    // order is whatever the database returns.
    return this.entityManager.createQuery(query).setFirstResult(firstResult).setMaxResults(maxResults).getResultList();
  }

  @Override
  public long countAll()
  {
    // Same as countAll with no filters, so every row is counted.
    return countAll(null);
  }

  @Override
  public long countAll(List<QueryFilter> queryFilter)
  {
    CriteriaBuilder builder = this.entityManager.getCriteriaBuilder();
    CriteriaQuery<Long> query = builder.createQuery(Long.class);
    Root<E> root = query.from(this.entityClass);
    // Uses the same predicates as findAll, so a count and a page built from the same filter list
    // agree when paging.
    query.select(builder.count(root)).where(toPredicates(builder, root, queryFilter));
    return this.entityManager.createQuery(query).getSingleResult();
  }

  /**
   * One field = value predicate per filter; the values go into the query as parameters.
   */
  private Predicate[] toPredicates(CriteriaBuilder builder, Root<E> root, List<QueryFilter> queryFilter)
  {
    List<Predicate> predicates = new ArrayList<>();
    if (queryFilter != null)
    {
      for (QueryFilter filter : queryFilter)
      {
        // Each field name must be a mapped attribute. where joins the predicates with AND, so
        // filters status=A and owner=7 require both to hold.
        predicates.add(builder.equal(root.get(filter.getFieldName()), filter.getValue()));
      }
    }
    return predicates.toArray(new Predicate[0]);
  }

  @Override
  public void lock(E entity, LockModeType lockModeType)
  {
    // Lock mode and hints are passed through unchanged, and the entity has to be managed.
    this.entityManager.lock(entity, lockModeType);
  }

  @Override
  public void lock(E entity, LockModeType lockModeType, Map<String, Object> hints)
  {
    this.entityManager.lock(entity, lockModeType, hints);
  }

  @Override
  public void refresh(E entity)
  {
    // Reloads the entity's state from the database, which discards unflushed changes to it.
    this.entityManager.refresh(entity);
  }

  @Override
  public void refresh(E entity, LockModeType lockModeType)
  {
    this.entityManager.refresh(entity, lockModeType);
  }

  @Override
  public void refresh(E entity, Map<String, Object> hints)
  {
    this.entityManager.refresh(entity, hints);
  }

  @Override
  public void refresh(E entity, LockModeType lockModeType, Map<String, Object> hints)
  {
    this.entityManager.refresh(entity, lockModeType, hints);
  }

  @Override
  public void detach(E entity)
  {
    // Once detached, the instance no longer counts as attached, so remove takes the by-id path for
    // it.
    this.entityManager.detach(entity);
  }

  @Override
  public void flush()
  {
    // Writes pending changes of the persistence context to the database within the caller's
    // transaction.
    this.entityManager.flush();
  }

  @Override
  public void clear()
  {
    // Detaches every managed entity, so later remove calls for them go through removeById.
    this.entityManager.clear();
  }

  @Override
  public boolean isAttached(E entity)
  {
    // contains checks this exact instance, so a separate copy with the same id gives false.
    return this.entityManager.contains(entity);
  }

  @Override
  public boolean isIdSet(E entity)
  {
    // A null id means it is not yet generated or assigned, and remove then reports false for an
    // instance that is not managed.
    return entity.getId() != null;
  }
}
