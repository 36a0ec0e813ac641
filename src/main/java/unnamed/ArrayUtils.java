/*
 * Null-tolerant lookups and conversions for primitive and object arrays. append and removeAt each
 * build a new array one element longer or shorter and copy the rest into it with System.arraycopy.
 */
package unnamed;

import java.lang.reflect.Array;

/**
 * Null-safe helpers for arrays; the changing ones return a new array.
 */
public final class ArrayUtils {

    private ArrayUtils() {
    }

    public static boolean isEmpty(int[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(float[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(long[] array) {
        return array == null || array.length == 0;
    }

    public static <T> boolean isEmpty(T[] array) {
        return array == null || array.length == 0;
    }

    /**
     * Returns the first matching index, or -1 when the value is absent or the array is null.
     * contains builds on this.
     */
    public static int indexOf(int[] array, int value) {
        if (array != null) {
            for (int i = 0; i < array.length; i++) {
                if (array[i] == value) {
                    return i;
                }
            }
        }
        return -1;
    }

    public static boolean contains(int[] array, int value) {
        return indexOf(array, value) >= 0;
    }

    /**
     * A null array counts as empty. For example, append(null, 7) gives [7] and append([1, 2], 3)
     * gives [1, 2, 3].
     */
    public static int[] append(int[] array, int value) {
        int length = array == null ? 0 : array.length;
        int[] result = new int[length + 1];
        if (length > 0) {
            System.arraycopy(array, 0, result, 0, length);
        }
        result[length] = value;
        return result;
    }

    public static Object[] append(Object[] array, Object value) {
        int length = array == null ? 0 : array.length;
        Object[] result = new Object[length + 1];
        if (length > 0) {
            System.arraycopy(array, 0, result, 0, length);
        }
        result[length] = value;
        return result;
    }

    /**
     * Needs a non-null array and 0 <= index < length; an empty array fails when the result is
     * sized. Example: removeAt([4, 5, 6], 1) copies [4], then [6], giving [4, 6].
     */
    public static int[] removeAt(int[] array, int index) {
        int[] result = new int[array.length - 1];
        System.arraycopy(array, 0, result, 0, index);
        System.arraycopy(array, index + 1, result, index, array.length - index - 1);
        return result;
    }

    /**
     * cls sets the component type of the new array, so the result has the runtime type T[] rather
     * than Object[].
     */
    @SuppressWarnings("unchecked")
    public static <T> T[] removeAt(T[] array, int index, Class<T> cls) {
        T[] result = (T[]) Array.newInstance(cls, array.length - 1);
        System.arraycopy(array, 0, result, 0, index);
        System.arraycopy(array, index + 1, result, index, array.length - index - 1);
        return result;
    }

    /**
     * A null array gives an empty result, while a null element throws NullPointerException when it
     * is unboxed. toLongArray works the same way.
     */
    public static int[] toIntArray(Integer[] array) {
        int[] result = new int[array == null ? 0 : array.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = array[i];
        }
        return result;
    }

    public static long[] toLongArray(Long[] array) {
        long[] result = new long[array == null ? 0 : array.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = array[i];
        }
        return result;
    }
}
