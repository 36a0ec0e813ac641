/*
 * Formats ids as a parenthesised SQL list such as "(1,2,3)", from a collection, an int array or a
 * long array; StringUtils2 does the joining with commas.
 */
package unnamed;

import java.util.Collection;

/**
 * Ids as an SQL list, e.g. "(1,2,3)", for "IN".
 */
public final class IdListFormatter {

    private IdListFormatter() {
    }

    public static String format(Collection<?> ids) {
        return "(" + StringUtils2.join(ids, ",") + ")";
    }

    public static String format(int[] ids) {
        return "(" + StringUtils2.join(ids, ",") + ")";
    }

    public static String format(long[] ids) {
        return "(" + StringUtils2.join(ids, ",") + ")";
    }
}
