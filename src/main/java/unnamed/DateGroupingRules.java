/*
 * Strategy used by DateGrouper: picks a bucket number for a time, labels a group from its bucket
 * and key, and decides whether a time joins the latest group.
 */
package unnamed;

import java.util.Calendar;

public interface DateGroupingRules<T extends Timestamped> {
    /**
     * 某个时间戳应该归属的bucket,或组.
     *
     * @return 分组号
     */
    public int bucketOf(Calendar dayStart, Calendar day);

    /**
     * 某个bucket的显示文字.
     */
    public String labelOf(int bucket, Calendar key);

    /**
     * 某个时间戳是否属于该组.
     */
    public boolean matches(DateGroup<T> latestGroup, int bucket, Calendar day);
}
