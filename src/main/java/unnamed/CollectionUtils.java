/*
 * Static, stateless helpers that treat a null collection, map or array as empty: emptiness checks,
 * bounds-checked reads that fall back to a default, and conversions between int arrays, Integer
 * collections, lists and separator-joined text. The getOrDefault overloads for lists and arrays go
 * through isValidIndex, so none of them throws for a null container or an out-of-range index.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Null-safe helpers for collections and arrays of objects.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static <T> boolean isEmpty(T[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(int[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmptyMap(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isValidIndex(List<?> list, int index) {
        // The index must lie in 0 to size-1, and a null list is never a valid target.
        return list != null && index >= 0 && index < list.size();
    }

    public static boolean isValidIndex(int[] array, int index) {
        return array != null && index >= 0 && index < array.length;
    }

    public static <T> boolean isValidIndex(T[] array, int index) {
        return array != null && index >= 0 && index < array.length;
    }

    /**
     * The item at index, or null when the list is null or the index is out of range.
     */
    public static <T> T getOrDefault(List<T> list, int index) {
        return getOrDefault(list, index, null);
    }

    public static <T> T getOrDefault(List<T> list, int index, T fallback) {
        return isValidIndex(list, index) ? list.get(index) : fallback;
    }

    public static <T> T getOrDefault(T[] array, int index) {
        return getOrDefault(array, index, null);
    }

    public static <T> T getOrDefault(T[] array, int index, T fallback) {
        return isValidIndex(array, index) ? array[index] : fallback;
    }

    public static int getOrDefault(int[] array, int index) {
        return getOrDefault(array, index, 0);
    }

    public static int getOrDefault(int[] array, int index, int fallback) {
        return isValidIndex(array, index) ? array[index] : fallback;
    }

    /**
     * Returns null both for a null map and for a key that is absent or mapped to null.
     */
    public static <K, V> V getOrDefault(Map<K, V> map, K key) {
        return map == null ? null : map.get(key);
    }

    /**
     * A null input gives an empty array, but a null element inside the collection throws
     * NullPointerException when it is unboxed.
     */
    public static int[] toIntArray(Collection<Integer> collection) {
        if (collection == null) {
            return new int[0];
        }
        int[] result = new int[collection.size()];
        int i = 0;
        for (Integer value : collection) {
            result[i++] = value;
        }
        return result;
    }

    public static Integer[] toArray(Collection<Integer> collection) {
        return collection == null ? new Integer[0] : collection.toArray(new Integer[0]);
    }

    public static <T> List<T> toList(T[] array) {
        // Copies into a new ArrayList, so the result can grow, unlike the fixed-size view that
        // Arrays.asList returns.
        return array == null ? new ArrayList<T>() : new ArrayList<T>(Arrays.asList(array));
    }

    public static List<Integer> toList(int[] array) {
        List<Integer> result = new ArrayList<Integer>();
        if (array != null) {
            for (int value : array) {
                result.add(value);
            }
        }
        return result;
    }

    /**
     * One false per item: a fresh expanded/checked state for each.
     */
    public static <T> boolean[] toBooleanArray(T[] array) {
        return new boolean[array == null ? 0 : array.length];
    }

    public static <T> boolean[] toBooleanArray(Collection<T> collection) {
        return new boolean[collection == null ? 0 : collection.size()];
    }

    /**
     * The separator is a regular expression, as String.split takes it, and each part is trimmed
     * before parsing: "1, 2" with "," gives {1, 2}. An empty part in the middle, as in "1,,2",
     * throws NumberFormatException, while split drops trailing empty parts.
     */
    public static int[] splitToInts(String text, String separator) {
        if (text == null || text.length() == 0) {
            return new int[0];
        }
        String[] parts = text.split(separator);
        int[] result = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            result[i] = Integer.parseInt(parts[i].trim());
        }
        return result;
    }

    /**
     * Reverses splitToInts for plain separators: {1, 2, 3} with "," gives "1,2,3", and a null or
     * empty input gives an empty string.
     */
    public static String joinInts(int[] values, String separator) {
        StringBuilder sb = new StringBuilder();
        if (values != null) {
            for (int i = 0; i < values.length; i++) {
                if (i > 0) {
                    sb.append(separator);
                }
                sb.append(values[i]);
            }
        }
        return sb.toString();
    }

    /**
     * Appends count items starting at index start with no bounds check. A range past the end of
     * from throws IndexOutOfBoundsException after the earlier items have already been added.
     */
    public static <T> void copyRange(List<T> from, List<T> to, int start, int count) {
        for (int i = start; i < start + count; i++) {
            to.add(from.get(i));
        }
    }

    /**
     * Removes from the collection every item the predicate does not accept.
     */
    public static <T> void retainMatching(Collection<T> collection, Predicate<T> predicate) {
        if (collection == null) {
            return;
        }
        // Removing through the iterator avoids ConcurrentModificationException; the collection
        // must support Iterator.remove.
        Iterator<T> iterator = collection.iterator();
        while (iterator.hasNext()) {
            if (!predicate.matches(iterator.next())) {
                iterator.remove();
            }
        }
    }
}
