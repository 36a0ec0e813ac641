/*
 * Handles a pick in the GaoZhong textbook list. When the picked entry's id differs from the
 * current keypoint tree id, it sends the update with no task callback, closes the screen and logs
 * a "switch" event. Re-picking the current entry does nothing.
 */
package com.vallenix.android.s.activity.practice;

import com.vallenix.android.s.data.misc.GaoZhongKeypointTreeInfo;

import unnamed.FrogTracker;
import unnamed.OnChoiceChangedListener;
import unnamed.TaskCallback;

final class GaoZhongCourseBookChoiceListener implements OnChoiceChangedListener {
    final GaoZhongCourseBookSettingActivity activity;

    GaoZhongCourseBookChoiceListener(final GaoZhongCourseBookSettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int position) {
        GaoZhongKeypointTreeInfo item = (GaoZhongKeypointTreeInfo) this.activity.listView.getItemAtPosition(position);
        if (item.getId() != activity.keypointTreeId) {
            // The request is started before finish, so it goes out even though the screen is
            // closing.
            new GaoZhongCourseBookUpdateApi(this.activity, activity.course.getId(), item.getId(), item).execute((TaskCallback) null);
            this.activity.finish();
            FrogTracker.getInstance().logCourseSuitClick(item.getId(), activity.course.getId(), this.activity.getActivityName(), "switch");
        }
    }
}
