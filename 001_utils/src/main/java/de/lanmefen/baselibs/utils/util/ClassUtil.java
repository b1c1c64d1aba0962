/*
 * Static checks on Class objects: whether a class is one of the eight primitive wrapper types, and
 * whether it stands for a point in time.
 */
package de.lanmefen.baselibs.utils.util;

import java.time.temporal.TemporalAccessor;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Hilfsfunktionen zu Klassen.
 */
public final class ClassUtil {
    private static final List<Class<?>> PRIMITIVE_WRAPPERS = List.of(Boolean.class, Character.class, Byte.class, Short.class,
            Integer.class, Long.class, Float.class, Double.class);

    /**
     * Gibt an, ob die Klasse die Wrapper-Klasse eines primitiven Typs ist.
     */
    public static boolean isPrimitiveWrapper(Class<?> clazz) {
        // The match is exact, so only the eight listed classes count. Void is not in the list.
        return PRIMITIVE_WRAPPERS.contains(clazz);
    }

    /**
     * Gibt an, ob die Klasse einen Zeitpunkt darstellt: java.util.Date, Calendar (samt Subklassen)
     * und die Typen aus java.time.
     */
    public static boolean isTemporal(Class<?> clazz) {
        // The isAssignableFrom checks also accept subclasses. The name prefix adds java.time types
        // that implement none of the three, such as ZoneId or Duration.
        return Date.class.isAssignableFrom(clazz) || Calendar.class.isAssignableFrom(clazz)
                || TemporalAccessor.class.isAssignableFrom(clazz) || clazz.getName().startsWith("java.time.");
    }

    private ClassUtil() {
    }
}
