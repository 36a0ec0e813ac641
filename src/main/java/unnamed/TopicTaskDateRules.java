/*
 * Grouping rules for topic tasks. bucketOf puts a time into bucket 0 (today) through 6 (six days
 * ago), 7 for older days in dayStart's year, or 8 for earlier years. labelOf formats by bucket,
 * and matches decides whether the next item joins the latest group.
 */
package unnamed;

import com.vallenix.android.s.data.practice.TopicTask;

import java.util.Calendar;

public final class TopicTaskDateRules implements DateGroupingRules<TopicTask> {
    @Override
    public final boolean matches(DateGroup<TopicTask> latestGroup, int bucket, Calendar day) {
        if (latestGroup == null) {
            return false;
        }
        // Each recent-day bucket covers one day, so equal bucket numbers are enough.
        if (bucket < 7) {
            return latestGroup.bucket == bucket;
        }
        // Bucket 7 joins only when the time falls on the same calendar day as the group's first
        // item; the group's bucket is not compared.
        if (bucket == 7) {
            return DateUtils.isSameDay(latestGroup.key, day);
        }
        if (bucket == 8) {
            return latestGroup.bucket == bucket && DateUtils.isSameDay(latestGroup.key,
                    day);
        }
        return false;
    }

    @Override
    public final int bucketOf(Calendar dayStart, Calendar day) {
        // Checks run from today backwards and the first hit wins: a time from yesterday returns 1.
        if (DateUtils.isToday(day.getTimeInMillis())) {
            return 0;
        }
        if (DateUtils.isDaysFromToday(day.getTimeInMillis(), -1)) {
            return 1;
        }
        if (DateUtils.isDaysFromToday(day.getTimeInMillis(), -2)) {
            return 2;
        }
        if (DateUtils.isDaysFromToday(day.getTimeInMillis(), -3)) {
            return 3;
        }
        if (DateUtils.isDaysFromToday(day.getTimeInMillis(), -4)) {
            return 4;
        }
        if (DateUtils.isDaysFromToday(day.getTimeInMillis(), -5)) {
            return 5;
        }
        if (DateUtils.isDaysFromToday(day.getTimeInMillis(), -6)) {
            return 6;
        }
        // A time eight days back in the current year gives 7, and one from the previous year gives
        // 8.
        if (DateUtils.isSameYear(dayStart, day)) {
            return 7;
        }
        return 8;
    }

    @Override
    public final String labelOf(int bucket, Calendar key) {
        // Recent buckets use the relative-day format and bucket 7 month and day; anything else,
        // bucket 8 included, gets the full date.
        if (bucket >= 0 && bucket <= 6) {
            return DateUtils.formatRecentDay(key.getTimeInMillis());
        }
        if (bucket == 7) {
            return DateUtils.formatMonthDay(key.getTimeInMillis());
        }
        return DateUtils.formatFullDate(key.getTimeInMillis());
    }
}
