/*
 * CRUD service for KeyValueEntity keyed by String ids, adding no members.
 */
package de.lanmefen.baselibs.persistence.service;

import de.lanmefen.baselibs.persistence.entity.KeyValueEntity;

public interface KeyValueCRUDService extends SingleIdEntityCRUDService<String, KeyValueEntity>
{
}
