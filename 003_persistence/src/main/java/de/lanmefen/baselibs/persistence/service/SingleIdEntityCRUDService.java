/*
 * Service contract for entities with a single id of type K, extending CrudAccessor with insert,
 * merge and lookup variants whose LoadInfo argument drives lazy fetching of results.
 */
package de.lanmefen.baselibs.persistence.service;

import de.lanmefen.baselibs.persistence.entity.SingleIdEntity;
import de.lanmefen.baselibs.persistence.repository.CrudAccessor;
import de.lanmefen.baselibs.persistence.utils.LazyLoadHelper;

import java.util.List;

public interface SingleIdEntityCRUDService<K, E extends SingleIdEntity<K>> extends CrudAccessor<K, E>
{
  E insertAndReturn(E entity);

  void mergeWithoutReturn(E entity);

  E findById(K id, LazyLoadHelper.LoadInfo loadInfo);

  List<E> findAll(LazyLoadHelper.LoadInfo loadInfo);
}
