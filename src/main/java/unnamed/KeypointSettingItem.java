/*
 * Pairs a Course with its selected count, which OptionalKeypointSettingAdapter formats into the
 * row's count text.
 */
package unnamed;

import com.vallenix.android.s.data.Course;

public final class KeypointSettingItem {

    public Course course;

    int selectedCount;

    public KeypointSettingItem(Course course, int selectedCount) {
        this.course = course;
        this.selectedCount = selectedCount;
    }
}
