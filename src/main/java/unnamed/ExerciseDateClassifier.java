/*
 * Sorts exercise records into date groups. bucketOf picks a bucket from 0 to 5 by how close a date
 * is to a reference calendar, labelOf turns a bucket into a heading, and matches tells whether a
 * date in a given bucket belongs to an existing group.
 */
package unnamed;

import com.vallenix.android.s.data.exercise.ExerciseInfo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class ExerciseDateClassifier implements DateGroupingRules<ExerciseInfo> {
    public final boolean matches(DateGroup<ExerciseInfo> dateGroup, int bucket, Calendar date) {
        if (dateGroup != null) {
            // Buckets 3 and below, negatives included, match only a group with exactly the same
            // bucket number.
            if (bucket <= 3) {
                return dateGroup.bucket == bucket;
            }
            else if (bucket == 4) {
                // Bucket 4 matches a week or month group (3 or 4) in the same month; the day groups
                // 0-2 keep their own label.
                return dateGroup.bucket >= 3 && DateUtils.isSameMonth(dateGroup.key, date);
            }
            else if (bucket == 5) {
                // Bucket 5 needs both bucket 5 and the same month. Other values never match, and
                // neither does a null group.
                return dateGroup.bucket == bucket
                        && DateUtils.isSameMonth(dateGroup.key, date);
            }
        }
        return false;
    }

    public final int bucketOf(Calendar existing, Calendar date) {
        // Checks run nearest first, in this order: today, yesterday, the day before, same week as
        // existing, same month, otherwise 5. A date two days back that also falls in the same week
        // still gets 2.
        return DateUtils.isToday((date.getTimeInMillis())) ? 0 :
                DateUtils.isYesterday((date.getTimeInMillis())) ? 1 :
                        DateUtils.isDayBeforeYesterday((date.getTimeInMillis())) ? 2 :
                                DateUtils.isSameWeek(existing, date) ? 3 :
                                        DateUtils.isSameMonth(existing, date) ? 4 : 5;

    }

    public final String labelOf(int bucket, Calendar date) {
        // Week and month buckets both get a month-only label. Bucket 5, and any value above 2 that
        // is not 3 or 4, gets a label with the year.
        return bucket == 0 ? "今天" :
                bucket == 1 ? "昨天" :
                        bucket == 2 ? "前天" :
                                bucket == 3 ? new SimpleDateFormat("MM月").format(new Date(date.getTimeInMillis())) :
                                        bucket == 4 ? new SimpleDateFormat("MM月").format(new Date(date.getTimeInMillis())) :
                                                new SimpleDateFormat("yyyy年MM月").format(new Date(date.getTimeInMillis()));
    }
}
