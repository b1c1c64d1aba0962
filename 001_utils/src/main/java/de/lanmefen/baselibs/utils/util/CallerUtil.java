/*
 * Describes the calling code by filtering the current thread's stack trace and formatting selected
 * frames as method(file:line). The filter drops this class's own frames, generated proxy frames
 * when requested, and classes matching none of the patterns. firstEntry and entryCount then select
 * a window from the filtered list.
 */
package de.lanmefen.baselibs.utils.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Hilfsfunktionen, um Informationen über den Aufrufer zu ermitteln.
 */
public final class CallerUtil {

    public static String getCallerInfo() {
        // With the default pattern, index 0 is the method that called getCallerInfo if its class
        // matches, so firstEntry 1 names that method's caller.
        return getCallerInfo(1, 1, true, "de\\.lanmefen\\..*");
    }

    public static String getCallerInfo(int firstEntry, int entryCount) {
        return getCallerInfo(firstEntry, entryCount, true, "de\\.lanmefen\\..*");
    }

    public static String getCallerInfo(int firstEntry, int entryCount, boolean ignoreProxies, String... classNamePattern) {

        // Stack holen
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();

        // Nicht benötigte Stackeinträge entfernen
        List<StackTraceElement> stackTraceList = new ArrayList<StackTraceElement>();
        // Element 0 is skipped; any remaining frames of CallerUtil itself are removed by the
        // class-name test below.
        for (int i = 1; i < stackTrace.length; i++) {
            StackTraceElement stackTraceElement = stackTrace[i];
            String elementClassName = stackTraceElement.getClassName();
            if (!elementClassName.equals(CallerUtil.class
                    .getName()) && (!ignoreProxies || !isProxyClass(elementClassName)) && matches(elementClassName, classNamePattern)) {
                stackTraceList.add(stackTraceElement);
            }
        }

        // Null signals that the window starts past the filtered frames, for example firstEntry 1
        // with only one matching frame.
        if (stackTraceList.size() <= firstEntry) {
            return null;
        }

        // Dump erzeugen
        StringBuilder sb = new StringBuilder();
        String separator = "";
        // Stops after entryCount frames or at the end of the list. For firstEntry 1 and entryCount
        // 2 the output looks like "save(Order.java:42), run(Job.java:17)", with "Unknown" for a
        // missing file name.
        while ((entryCount > 0) && (firstEntry < stackTraceList.size())) {
            sb.append(separator);
            separator = ", ";

            StackTraceElement callerStackTraceElement = stackTraceList.get(firstEntry);
            sb.append(callerStackTraceElement.getMethodName());
            sb.append('(');
            sb.append(callerStackTraceElement.getFileName() != null ? callerStackTraceElement.getFileName() : "Unknown");
            sb.append(':');
            sb.append(callerStackTraceElement.getLineNumber());
            sb.append(')');

            firstEntry++;
            entryCount--;
        }

        return sb.toString();
    }

    private static boolean isProxyClass(String className) {
         // Generierte Proxy-Klassen enthalten "$$" im Namen
      return className.contains("$$");
   }

   private static boolean matches(String string, String...patterns) {
        // An empty pattern array accepts every class. Patterns must match the whole class name,
        // because String.matches requires a complete match.
        if (patterns.length == 0) {
            return true;
        }

        for (String pattern : patterns) {
            if (string.matches(pattern)) {
                return true;
            }
        }

        return false;
    }

    private CallerUtil() {
    }
}
