/*
 * Abstract resource bundle that collects entries in its constructor and then answers lookups from
 * them. The constructor finds every class path resource named after the concrete subclass and
 * merges them into one Properties map. Lookups read only that map, while getKeys also adds the
 * parent bundle's keys.
 */
package de.lanmefen.baselibs.utils.util;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * ResourceBundle, das alle Ressourcen &lt;Klassenname&gt;.properties im Klassenpfad (eine je Jar
 * bzw. Verzeichnis) zusammenführt, so dass jedes Jar Einträge unter demselben Bundle-Namen
 * beisteuern kann. Bei mehrfach vorhandenen Keys gilt die im Klassenpfad zuerst gefundene
 * Ressource.
 */
public abstract class MultiPropertiesResourceBundle extends ResourceBundle {
  private static final Log LOGGER = LogFactory.getLog(MultiPropertiesResourceBundle.class);

  private final Properties properties = new Properties();

  protected MultiPropertiesResourceBundle() {
    // getClass() is the concrete subclass, so a subclass a.b.Msg reads every a/b/Msg.properties on
    // the class path.
    String resourceName = getClass().getName().replace('.', '/') + ".properties";
    Enumeration<URL> urls = ResourceUtil.getResources(resourceName);
    while (urls.hasMoreElements()) {
      URL url = urls.nextElement();
      Properties urlProperties = new Properties();
      try (InputStream inputStream = url.openStream()) {
        // A resource that fails to load is logged and then still merged, so entries read before
        // the failure are kept.
        urlProperties.load(inputStream);
      } catch (IOException e) {
        LOGGER.error("Kann Properties nicht aus " + url + " lesen", e);
      }
      // putIfAbsent keeps the first value seen for a key, so class path order decides between
      // duplicates.
      urlProperties.forEach(this.properties::putIfAbsent);
    }
  }

  @Override
  protected Object handleGetObject(String key) {
    // Unknown keys give null, which lets ResourceBundle go on to the parent bundle.
    return this.properties.getProperty(key);
  }

  @Override
  public Enumeration<String> getKeys() {
    // The set drops keys that occur both here and in the parent.
    Set<String> keys = new HashSet<>(this.properties.stringPropertyNames());
    if (this.parent != null) {
      keys.addAll(Collections.list(this.parent.getKeys()));
    }
    return Collections.enumeration(keys);
  }
}
