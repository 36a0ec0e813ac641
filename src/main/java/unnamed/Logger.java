/*
 * Wraps android.util.Log so that each call picks a priority, a tag resolved by tagOf, and a
 * message built from any number of parts. The many entry points differ only in the priority they
 * pass. init replaces the default tag with the package name.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * Logcat logging. The tag is the given string, or the simple class name of the given object; a
 * Throwable among the parts is logged with its stack trace, the other parts are joined.
 */
public final class Logger {

    /**
     * Used for null tags and by logEvent; it stays "app" until init is called.
     */
    private static String appTag = "app";

    private Logger() {
    }

    public static void init(Context context) {
        appTag = context.getPackageName();
    }

    private static String tagOf(Object tag) {
        if (tag == null) {
            return appTag;
        }
        if (tag instanceof String) {
            return (String) tag;
        }
        Class<?> cls = tag instanceof Class ? (Class<?>) tag : tag.getClass();
        String name = cls.getSimpleName();
        // Anonymous classes have an empty simple name, so their full class name is used instead.
        return name.length() == 0 ? cls.getName() : name;
    }

    private static void print(int priority, Object tag, Object[] parts) {
        StringBuilder sb = new StringBuilder();
        Throwable t = null;
        if (parts != null) {
            for (Object part : parts) {
                // Only the last Throwable is kept, and its stack trace goes on a new line after
                // the other parts. Those parts are appended with no separator and nulls are
                // skipped, so the parts "id=" and 5 give "id=5".
                if (part instanceof Throwable) {
                    t = (Throwable) part;
                } else if (part != null) {
                    sb.append(part);
                }
            }
        }
        if (t != null) {
            sb.append('\n').append(Log.getStackTraceString(t));
        }
        Log.println(priority, tagOf(tag), sb.toString());
    }

    public static void trace(Object tag, Object... parts) {
        print(Log.VERBOSE, tag, parts);
    }

    public static void debug(Object tag, Object... parts) {
        print(Log.DEBUG, tag, parts);
    }

    public static void log(Object tag, Object... parts) {
        print(Log.DEBUG, tag, parts);
    }

    public static void info(Object tag, Object... parts) {
        print(Log.INFO, tag, parts);
    }

    public static void warn(Object tag, Object... parts) {
        print(Log.WARN, tag, parts);
    }

    public static void error(Object tag, Object... parts) {
        print(Log.ERROR, tag, parts);
    }

    public static void e(Object tag, Object... parts) {
        print(Log.ERROR, tag, parts);
    }

    public static void logError(Object tag, Object... parts) {
        print(Log.ERROR, tag, parts);
    }

    public static void logException(Object tag, Object... parts) {
        print(Log.ERROR, tag, parts);
    }

    public static void report(Object tag, Object... parts) {
        print(Log.ERROR, tag, parts);
    }

    public static void logFailure(Object tag, Object... parts) {
        print(Log.WARN, tag, parts);
    }

    public static void logState(Object tag) {
        // There are no parts, so the logged message is empty under the tag.
        print(Log.DEBUG, tag, null);
    }

    public static void logPage(Object page) {
        // The page object only supplies the tag; the message is always "page".
        print(Log.DEBUG, page, new Object[] {"page"});
    }

    public static void logEvent(String event) {
        print(Log.DEBUG, appTag, new Object[] {event});
    }
}
