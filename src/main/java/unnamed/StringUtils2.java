/*
 * Null-safe string helpers: empty and blank tests, equality, a key check, shortening, splitting
 * and joining. Each join overload except the long[] one ends up in the Collection form, so a null
 * input gives an empty string and prefix and suffix wrap each item. split gives an empty array,
 * not a one-element array, for null or empty text.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.regex.Pattern;

/**
 * Null-safe string tests and joining.
 */
public final class StringUtils2 {

    /**
     * matches() must cover the whole key and needs at least one character, so "a/b" fails on the
     * '/'.
     */
    private static final Pattern LEGAL_KEY = Pattern.compile("[A-Za-z0-9._\\-]+");

    private StringUtils2() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    public static boolean isBlank(CharSequence s) {
        // Null and "" both count as blank; the scan stops at the first character that isn't
        // whitespace.
        if (s != null) {
            for (int i = 0; i < s.length(); i++) {
                if (!Character.isWhitespace(s.charAt(i))) {
                    return false;
                }
            }
        }
        return true;
    }

    public static boolean isNotBlank(CharSequence s) {
        return !isBlank(s);
    }

    public static boolean hasText(CharSequence s) {
        // Same test as isNotBlank.
        return !isBlank(s);
    }

    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * A key that may not name a stored file or preference: anything beyond letters, digits, '.',
     * '_' and '-'.
     */
    public static boolean isIllegal(String key) {
        return key == null || !LEGAL_KEY.matcher(key).matches();
    }

    public static String truncate(String s, int length) {
        // A string at or under the limit comes back as the same object; a negative length gives ""
        // through Math.max(0, ...).
        return s == null || s.length() <= length ? s : s.substring(0, Math.max(0, length));
    }

    /**
     * At most maxLength characters; a longer text is cut and ends with "..." when maxLength leaves room for it.
     */
    public static String abbreviate(String s, int maxLength) {
        // For example, "abcdefgh" with maxLength 6 gives "abc...", which is six characters; with
        // maxLength 2 it gives "ab", because there is no room for the dots.
        return s == null || s.length() <= maxLength ? s
                : maxLength < 3 ? truncate(s, maxLength) : s.substring(0, maxLength - 3) + "...";
    }

    public static String[] split(String s, String separator) {
        // Pattern.quote makes the separator literal, so "." splits on dots and not on every
        // character. String.split drops trailing empty parts, so "a,b," gives two items.
        return s == null || s.length() == 0 ? new String[0] : s.split(Pattern.quote(separator));
    }

    public static String repeatJoin(String item, String separator, int count) {
        // A count of 0 or less gives an empty string; ("?", ",", 3) gives "?,?,?".
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(item);
        }
        return sb.toString();
    }

    /**
     * The items joined by separator, each wrapped in prefix and suffix when those are given.
     */
    public static String join(Collection<?> items, String separator, String prefix, String suffix) {
        StringBuilder sb = new StringBuilder();
        if (items != null) {
            // first keeps the separator off the front: the items [1, 2] with "," and "'" as both
            // prefix and suffix give "'1','2'". A null item is printed as "null".
            boolean first = true;
            for (Object item : items) {
                if (!first) {
                    sb.append(separator);
                }
                first = false;
                if (prefix != null) {
                    sb.append(prefix);
                }
                sb.append(item);
                if (suffix != null) {
                    sb.append(suffix);
                }
            }
        }
        return sb.toString();
    }

    public static String join(Collection<?> items, String separator) {
        return join(items, separator, null, null);
    }

    public static String join(Object[] items, String separator, String prefix, String suffix) {
        return join(items == null ? null : Arrays.asList(items), separator, prefix, suffix);
    }

    public static String join(Object[] items, String separator) {
        return join(items, separator, null, null);
    }

    public static String join(int[] items, String separator, String prefix, String suffix) {
        return join(CollectionUtils.toList(items), separator, prefix, suffix);
    }

    public static String join(int[] items, String separator) {
        return join(items, separator, null, null);
    }

    public static String join(long[] items, String separator) {
        // Loops by itself rather than going through the Collection join; null input gives an empty
        // string.
        StringBuilder sb = new StringBuilder();
        if (items != null) {
            for (int i = 0; i < items.length; i++) {
                if (i > 0) {
                    sb.append(separator);
                }
                sb.append(items[i]);
            }
        }
        return sb.toString();
    }

    public static String joinStrings(Collection<?> items, String separator, String prefix, String suffix) {
        // Same as join with the same arguments.
        return join(items, separator, prefix, suffix);
    }

    public static String joinStrings(Object[] items, String separator) {
        return join(items, separator, null, null);
    }
}
