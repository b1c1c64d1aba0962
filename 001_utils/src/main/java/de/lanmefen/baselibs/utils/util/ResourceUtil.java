/*
 * Locates class-path resources by trying the thread's context class loader, then the system class
 * loader, then this class, and returns the first hit. getResources consults only the context
 * loader and never fails with an I/O error.
 */
package de.lanmefen.baselibs.utils.util;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;

/**
 * Hilfsfunktionen zum Auffinden von Ressourcen.
 */
public final class ResourceUtil {

    /**
     * getResource wie ClassLoader.getResource, sucht aber nacheinander über
     * den Context-ClassLoader, den System-ClassLoader und diese Klasse.
     * @param resourceName
     * @return gefundene Ressource, null, wenn keine gefunden wurde
     */
    public static URL getResource(String resourceName) {

        URL url = Thread.currentThread().getContextClassLoader().getResource(resourceName);

        if (url == null) {
            url = ClassLoader.getSystemClassLoader().getResource(resourceName);
        }

        if (url == null) {
            // Class.getResource resolves a name without a leading slash relative to this class's
            // package, whereas the class-loader lookups above treat it as absolute.
            url = ResourceUtil.class.getResource(resourceName);
        }

        return url;
    }

    /**
     * getResources wie ClassLoader.getResources über den Context-ClassLoader;
     * bei einem Fehler wird eine leere Aufzählung geliefert.
     * @param resourceName
     * @return gefundene Ressourcen
     */
    public static Enumeration<URL> getResources(String resourceName) {
        Enumeration<URL> resources;
        try {
            resources = Thread.currentThread().getContextClassLoader().getResources(resourceName);
        }
        catch (IOException e) {
            // Callers such as ApplicationProperties can iterate the result without a null check;
            // an I/O failure looks the same as finding no resources.
            resources = Collections.emptyEnumeration();
        }

        return resources;
    }

    /**
     * getResourceAsStream wie ClassLoader.getResourceAsStream, sucht aber
     * nacheinander über den Context-ClassLoader, den System-ClassLoader und
     * diese Klasse.
     * @param resourceName
     * @return Resource, null, wenn keine gefunden wurde
     */
    public static InputStream getResourceAsStream(String resourceName) {

        // The caller owns the returned stream and must close it; the same three-step fallback as
        // getResource applies.
        InputStream is = Thread.currentThread().getContextClassLoader().getResourceAsStream(resourceName);

        if (is == null) {
            is = ClassLoader.getSystemClassLoader().getResourceAsStream(resourceName);
        }

        if (is == null) {
            is = ResourceUtil.class.getResourceAsStream(resourceName);
        }

        return is;
    }

    private ResourceUtil() {
        // Nothing to do.
    }
}
