/*
 * Supplies all configuration key-value pairs at once; ApplicationProperties copies them into its
 * service-level cache.
 */
package de.lanmefen.baselibs.utils.service;

import de.lanmefen.baselibs.utils.util.KeyValuePair;

import java.util.Collection;

public interface ApplicationPropertiesService {
   public Collection<? extends KeyValuePair<String, String>> getAllProperties();
}
