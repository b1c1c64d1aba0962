/*
 * Generic pair with a read-only key and a replaceable value.
 */
package de.lanmefen.baselibs.utils.util;

/**
 * Schnittstelle für Key-Value-Paare.
 *
 * @param <K> Key
 * @param <V> Value
 */
public interface KeyValuePair<K, V> {
   public K getKey();

   public V getValue();

   public void setValue(V value);
}
