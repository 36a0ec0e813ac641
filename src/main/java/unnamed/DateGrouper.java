/*
 * Groups timestamped items into date buckets chosen by a DateGroupingRules, adding each item to
 * the last group when the rules accept it and otherwise opening a new group, so groups keep input
 * order rather than being sorted. A cached start of today is passed to the rules for bucket
 * choice. When the calendar day has changed since it was cached, every held item is regrouped
 * against the new day before new items are added. flatten turns the groups into one list with a
 * header entry before each group's items.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 日期分组类.
 * 按传入的规则分组，每组内list里保持传入的list顺序
 *
 * @param <T> 实现了Timestamped的类型.
 */
public final class DateGrouper<T extends Timestamped> {
    /**
     * Midnight of the day it was first requested; null means getDayStart recomputes it on the next
     * call.
     */
    private Calendar dayStart;
    private List<DateGroup<T>> groups = new ArrayList();
    private DateGroupingRules<T> grouping;

    public DateGrouper(DateGroupingRules<T> grouping) {
        this.grouping = grouping;
    }

    /**
     * 往分组的末尾添加items.
     * 分类是按照条目的时间，而不是按条目的添加时间.
     * items里的相邻且相同时间段的会放在同一个分组.
     */
    public final void addItems(List<T> items) {
        if (!CollectionUtils.isEmpty(items)) {
            // When the cached day is not today, the cache is dropped and the held items are
            // replayed in order; the recursive call computes a fresh start of today, so its own
            // check passes and it does not recurse again.
            if (!DateUtils.isSameDay(getDayStart(), Calendar.getInstance())) {
                // day changed, regroup
                dayStart = null;
                if (!CollectionUtils.isEmpty(groups)) {
                    List<T> oldItems = new ArrayList<T>();
                    for (DateGroup<T> group : groups) {
                        for (ListItem<T> item : group.value) {
                            oldItems.add(item.value);
                        }
                    }
                    clear();
                    addItems(oldItems);
                }
            }

            for (T item : items) {
                // Only the last group is a candidate, so same-day items split by another day form
                // separate groups: today, yesterday, today gives three groups.
                DateGroup<T> lastGroup = null;
                int index = groups.size() - 1;
                if (0 <= index && index < groups.size()) {
                    lastGroup = groups.get(index);
                }
                // Null items are skipped and create no group.
                if (item != null) {
                    Calendar day = Calendar.getInstance();
                    day.setTimeInMillis(item.getTime());
                    Calendar dayStart = getDayStart();
                    int bucket = grouping.bucketOf(dayStart, day);
                    // Rules must return false for a null lastGroup, since a true result
                    // dereferences it.
                    if (grouping.matches(lastGroup, bucket, day)) {
                        lastGroup.value
                                .add(new ListItem(item, lastGroup.toString(), 0, false, true, true));
                    } else {
                        DateGroup<T> group = new DateGroup(grouping);
                        group.bucket = bucket;
                        // The key is the first item's time, and the group's label is built from
                        // it.
                        group.key = day;
                        group.value
                                .add(new ListItem(item, group.toString(), 0, false, true, true));
                        groups.add(group);
                    }
                }
            }
        }
    }

    /**
     * 展平成列表.
     */
    public final List<ListItem<T>> flatten() {
        List<ListItem<T>> items = new ArrayList<ListItem<T>>();
        if (!CollectionUtils.isEmpty(groups)) {
            for (DateGroup<T> group : groups) {
                // The header entry holds a null value and the group's label; groups of 2 and 1
                // items flatten to 5 entries.
                items.add(new ListItem(null, group.toString(), 0, true, true, false));
                items.addAll(group.value);
            }
        }
        return items;
    }

    /**
     * 清除所有分组.
     */
    public final void clear() {
        // dayStart is kept, so a cleared grouper still compares against the cached day.
        groups.clear();
    }

    private Calendar getDayStart() {
        if (dayStart == null) {
            // Today at 00:00:00.000 in the default time zone.
            dayStart = Calendar.getInstance();
            dayStart.set(Calendar.HOUR_OF_DAY, 0);
            dayStart.set(Calendar.MINUTE, 0);
            dayStart.set(Calendar.SECOND, 0);
            dayStart.set(Calendar.MILLISECOND, 0);
        }
        return dayStart;
    }
}
