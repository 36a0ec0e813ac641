/*
 * A group of list items under one date bucket, keyed by its first item's time; its label comes
 * from the rules, using the bucket and key that DateGrouper sets.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 时间段分组.
 * key是第一个条目的时间，value是时间段内的条目
 */
public final class DateGroup<T extends Timestamped> extends
        KeyValueHolder<Calendar, List<ListItem<T>>> {
    /**
     * Stays 0 until DateGrouper assigns it right after construction, so set it before calling
     * toString.
     */
    int bucket;
    private DateGroupingRules<T> grouping;

    public DateGroup(DateGroupingRules<T> grouping) {
        super((byte) 0);
        this.grouping = grouping;
        value = new ArrayList<ListItem<T>>();
    }

    @Override
    public final String toString() {
        return grouping.labelOf(bucket, key);
    }
}
