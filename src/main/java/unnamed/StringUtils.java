/*
 * Passes every check and join on to StringUtils2, except normalize, which does its own work with
 * java.text.Normalizer. isSame runs exactly the same test as isEqual.
 */
package unnamed;

import java.text.Normalizer;
import java.util.Collection;

/**
 * The string helpers under their shorter name; see StringUtils2.
 */
public final class StringUtils {

    /**
     * Not meant to be created; it only holds static helpers.
     */
    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return StringUtils2.isEmpty(s);
    }

    public static boolean isNotEmpty(CharSequence s) {
        return StringUtils2.isNotEmpty(s);
    }

    public static boolean isBlank(CharSequence s) {
        return StringUtils2.isBlank(s);
    }

    public static boolean isNotBlank(CharSequence s) {
        return StringUtils2.isNotBlank(s);
    }

    public static boolean isEqual(String a, String b) {
        return StringUtils2.isEqual(a, b);
    }

    public static boolean isSame(String a, String b) {
        // Null equals only null; otherwise the strings are compared with String.equals.
        return StringUtils2.isEqual(a, b);
    }

    /**
     * Trimmed, with full-width letters, digits and signs turned into their plain forms.
     */
    public static String normalize(String s) {
        // NFKC folds compatibility forms, so a full-width 'Ａ' becomes 'A'. Trimming after
        // normalising also removes a full-width space, because NFKC has already turned it into an
        // ordinary one.
        return s == null ? null : Normalizer.normalize(s, Normalizer.Form.NFKC).trim();
    }

    public static String join(Object[] items, String separator) {
        return StringUtils2.join(items, separator);
    }

    public static String join(Collection<?> items, String separator, String prefix, String suffix) {
        return StringUtils2.join(items, separator, prefix, suffix);
    }

    public static String join(int[] items, String separator, String prefix, String suffix) {
        return StringUtils2.join(items, separator, prefix, suffix);
    }
}
