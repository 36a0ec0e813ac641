package unnamed;

import java.util.List;

/**
 * Puts rows read in no particular order into the slots of the ids they were asked for; slots
 * whose id has no row stay null.
 */
public final class ListArrayFiller {

    private ListArrayFiller() {
    }

    @SuppressWarnings("unchecked")
    public static void fill(List<?> items, List<? extends Number> ids, Object[] target, IdExtractor extractor) {
        for (Object item : items) {
            if (item != null) {
                int id = extractor.extract(item);
                for (int i = 0; i < ids.size(); i++) {
                    if (ids.get(i) != null && ids.get(i).intValue() == id) {
                        target[i] = item;
                    }
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    public static void fill(List<?> items, int[] ids, Object[] target, IdExtractor extractor) {
        for (Object item : items) {
            if (item != null) {
                int id = extractor.extract(item);
                for (int i = 0; i < ids.length; i++) {
                    if (ids[i] == id) {
                        target[i] = item;
                    }
                }
            }
        }
    }

    public static void fill(List<?> items, List<? extends Number> ids, Object[] target, LongIdExtractor extractor) {
        for (Object item : items) {
            if (item != null) {
                long id = extractor.extract(item);
                for (int i = 0; i < ids.size(); i++) {
                    if (ids.get(i) != null && ids.get(i).longValue() == id) {
                        target[i] = item;
                    }
                }
            }
        }
    }

    /**
     * A stable non-negative id for a stored JSON record, derived from its text.
     */
    public static long parseId(String json) {
        return json == null ? 0 : json.hashCode() & 0xffffffffL;
    }
}
