package de.lanmefen.baselibs.persistence.utils;

import de.lanmefen.baselibs.utils.util.ClassUtil;
import de.lanmefen.baselibs.utils.util.MethodUtil;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Helper class used to activate lazy fetching of properties as needed.<br>
 * <br>
 * Typical usage is by calling the static {@link #forceLoad(Object, LoadInfo)} method with a user-provided
 * loadInfo setting. This object controls the load process beyond the specified object in two ways:
 * <ul>
 * <li>The <b>maxDepth</b> parameter of the {@link LoadInfo} instance specifies the level of the object
 * traversal. Each step from an object to a referenced object decreases the remaining depth by 1, the loop
 * stops when the remaining depth drops below 0. The effect of this feature is that infinite processing
 * loops because of refenences in both directions are avoided.</li>
 * <li>It is possible to specify the names of properties which should be considered while traversal is
 * running for a certain class via the {@link LoadInfo#setAttributes(Class, String...)}. If no specification
 * is done for a class, all getters are called. This will trigger the lazy fetching.</li>
 * </ul>
 *
 */
public final class LazyLoadHelper
{
  /**
   * Getter failures during traversal are logged as warnings. They do not abort the traversal.
   */
  private static final Log LOGGER = LogFactory.getLog(LazyLoadHelper.class);

  /**
   * Provides information about
   * <ul>
   * <li>the max depth the load process should use and
   * <li>a map of property names per class which activates the "load only these properties" mode for the processing of objects of this class (otherwise, all getters are called).
   */
  public static class LoadInfo implements Serializable
  {
    /**
     * With depth 1, the getters of the root run, then the getters of each object they return.
     * Objects one step further are fetched but not traversed.
     */
    private int maxDepth = 1;
    /**
     * Keys are matched against the exact runtime class. Entries for a superclass do not apply to
     * its subclasses.
     */
    private Map<Class<?>, String[]> loadMap = new HashMap<>();

    /**
     * Sets the max depth which should be used.
     */
    public void setMaxDepth(int maxDepth)
    {
      this.maxDepth = maxDepth;
    }

    /**
     * Restricts the processing of otject of the indicated class to the named properties.
     */
    public void setAttributes(Class<?> clazz, String... attributes)
    {
      this.loadMap.put(clazz, attributes);
    }

    /**
     * Enables the processing for all properties of objects of the indicated class.
     */
    public void setAllAttributes(Class<?> clazz)
    {
      // A null entry behaves like no entry: all getters are called. This can reset an earlier
      // setAttributes for the class.
      setAttributes(clazz, (String[]) null);
    }
  }

  public static <T> void forceLoad(T obj, LoadInfo loadInfo)
  {
    // loadInfo must not be null. Each call starts with an empty visited map, so nothing is
    // remembered between calls.
    forceLoad(obj, loadInfo.maxDepth, loadInfo.loadMap, new HashMap<>(), "");
  }

  /**
   * Performs a (lazy) fetching of the indicated object and all reachable objects.
   *
   * @param obj
   *          root object
   * @param maxDepth
   *          max lazy fetching depth
   * @param loadMap
   *          limits the fetching to the properties named in the map per class
   * @param loaded
   *          map which keeps track about already processed objects
   * @param indent
   *          indent string used for debug messages
   */
  private static <T> void forceLoad(T obj, int maxDepth, Map<Class<?>, String[]> loadMap, Map<Object, Integer> loaded, String indent)
  {
    if (maxDepth < 0 || obj == null)
    {
      return;
    }

    // Objects are recorded with the remaining depth at which they were processed. An object
    // reached again with more depth left is processed again, so deeper paths are not cut short.
    Integer loadDepth = loaded.get(obj);
    if (loadDepth != null && loadDepth >= maxDepth)
    {
      // Already loaded to maxDepth or greater.

      return;
    }

    // Iterating a collection costs no depth. Its elements get the same remaining depth, and the
    // collection itself is not recorded.
    if (obj instanceof Iterable<?>)
    {
      for (Object subObj : (Iterable<?>) obj)
      {
        forceLoad(subObj, maxDepth, loadMap, loaded, indent);
      }
      return;
    }

    if (LOGGER.isDebugEnabled())
    {
      LOGGER.debug(indent + "handle(" + obj + ")");
      // The indentation grows only while debug logging is on. It is passed down by value, so each
      // nesting level indents further.
      indent += "  ";
    }

    // This is recorded before any getter runs, so back references to this object stop at the check
    // above.
    loaded.put(obj, maxDepth);

    Class<?> objClass = obj.getClass();
    String[] props = loadMap.get(objClass);
    if (props != null)
    {
      // Limit loading to properties named in the load map

      callPropertyGetters(obj, maxDepth, loadMap, loaded, indent, objClass, props);
    }
    else
    {
      // No property restriction specified -> call all getters

      callAllGetters(obj, maxDepth, loadMap, loaded, indent, objClass);
    }
  }

  /**
   * Limits the load processing a root object to the named properties.
   *
   * @param obj
   *          root object
   * @param maxDepth
   *          max lazy fetching depth
   * @param loadMap
   *          limits the fetching to the properties named in the map per class
   * @param loaded
   *          map which keeps track about already processed objects
   * @param indent
   *          indent string used for debug messages
   * @param objClass
   *          class of the root object
   * @param props
   *          names of the properties which should be considered
   */
  private static <T> void callPropertyGetters(
      T obj,
      int maxDepth,
      Map<Class<?>, String[]> loadMap,
      Map<Object, Integer> loaded,
      String indent,
      Class<?> objClass,
      String[] props)
  {
    for (String propertyName : props)
    {
      String methodName = MethodUtil.getGetterName(propertyName);

      try
      {
        // getMethod finds only public methods, including inherited ones. A property without such a
        // getter is skipped silently.
        Method method = objClass.getMethod(methodName, (Class<?>[]) null);
        forceLoadProperty(obj, method, maxDepth, loadMap, loaded, indent);
      }
      catch (NoSuchMethodException e)
      {
        // ignore
      }
    }
  }

  /**
   * For the root class, lazy loads all referenced properties, using all getters found.
   *
   * @param obj
   *          root object
   * @param maxDepth
   *          max lazy fetching depth
   * @param loadMap
   *          limits the fetching to the properties named in the map per class
   * @param loaded
   *          map which keeps track about already processed objects
   * @param indent
   *          indent string used for debug messages
   * @param objClass
   *          class of the root object
   */
  private static <T> void callAllGetters(T obj, int maxDepth, Map<Class<?>, String[]> loadMap, Map<Object, Integer> loaded, String indent,
      Class<?> objClass)
  {
    for (Method method : objClass.getMethods())
    {
      // getMethods also returns getClass. It is filtered out later by its Class return type.
      if (!method.getName().startsWith("get") || method.getParameterTypes().length != 0)
      {
        // method is not relevant
        continue;
      }

      forceLoadProperty(obj, method, maxDepth, loadMap, loaded, indent);
    }
  }

  /**
   * Calls a property getter and forces the lazy loading process for this property.
   *
   * @param obj
   *          root object
   * @param method
   *          method object of the property getter
   * @param maxDepth
   *          remaining max lazy fetching depth
   * @param loadMap
   *          limits the fetching to the properties named in the map per class
   * @param loaded
   *          map which keeps track about already processed objects
   * @param indent
   *          indent string used for debug messages
   */
  private static <T> void forceLoadProperty(T obj, Method method, int maxDepth, Map<Class<?>, String[]> loadMap, Map<Object, Integer> loaded,
      String indent)
  {
    Class<?> returnType = method.getReturnType();
    // The declared return type decides here. A getter declared as Object is always invoked,
    // whatever it returns.
    if (returnType.isPrimitive() || returnType.isEnum() || ClassUtil.isPrimitiveWrapper(returnType) || ClassUtil.isTemporal(returnType) ||
        returnType.equals(String.class) || returnType.equals(Class.class))
    {
      // assuming that the returned object is no entity;
      return;
    }

    Class<?> objClass = obj.getClass();
    String methodName = method.getName();
    if (LOGGER.isDebugEnabled())
    {
      LOGGER.debug(indent + "invoke " + objClass.getSimpleName() + "." + methodName);
    }
    try
    {
      Object result = method.invoke(obj, (Object[]) null);
      // Each step from an object to a referenced object lowers the remaining depth by one.
      forceLoad(result, maxDepth - 1, loadMap, loaded, indent);
    }
    catch (Exception e)
    {
      // The exception is logged and traversal continues with the next getter.
      LOGGER.warn(indent + "Problem in " + methodName + " von " + obj + ": " + e);
    }
  }

  private LazyLoadHelper()
  {
    // Prevent the creation of instances
  }
}
