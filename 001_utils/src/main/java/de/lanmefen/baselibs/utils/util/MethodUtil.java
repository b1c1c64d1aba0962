/*
 * Builds a getter name from "get" plus the property name with its first character upper-cased,
 * e.g. name gives getName. An empty name makes charAt(0) throw.
 */
package de.lanmefen.baselibs.utils.util;

/**
 * Hilfsfunktionen zu Methoden.
 */
public final class MethodUtil {

    /**
     * Liefert den Namen des Getters zu einer Property, z.B. "getName" für "name".
     */
    public static String getGetterName(String propertyName) {
        return "get" + Character.toUpperCase(propertyName.charAt(0)) + propertyName.substring(1);
    }

    private MethodUtil() {
    }
}
