/*
 * Handles a pick in the ChuZhong textbook list. When the picked entry's id differs from the
 * activity's current keypoint tree id, it sends the update request, stops image loading in every
 * row view, closes the screen and logs a "switch" event. Picking the entry that is already current
 * does nothing.
 */
package com.vallenix.android.s.activity.practice;

import com.vallenix.android.s.data.misc.ChuZhongKeypointTreeInfo;

import unnamed.ChuZhongCourseBookItemView;
import unnamed.FrogTracker;
import unnamed.OnChoiceChangedListener;

final class ChuZhongCourseBookChoiceListener implements OnChoiceChangedListener {
    final ChuZhongCourseBookSettingActivity activity;

    ChuZhongCourseBookChoiceListener(final ChuZhongCourseBookSettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int position) {
        ChuZhongKeypointTreeInfo item = (ChuZhongKeypointTreeInfo) ChuZhongCourseBookSettingActivity.getListView(activity).getItemAtPosition(position);
        if (item.getId() != activity.keypointTreeId) {
            new ChuZhongCourseBookUpdateApi(this.activity, activity.course.getId(), item.getId(), item).execute(this.activity);
            // Image loads for all rows are cancelled here because the screen finishes right after
            // and the rows will not be shown again.
            for (ChuZhongCourseBookItemView itemView : this.activity.adapter.items) {
                itemView.cancelImageLoads();
            }
            activity.finish();
            FrogTracker.getInstance().logCourseSuitClick(item.getId(), activity.course.getId(), activity.getActivityName(), "switch");
        }
    }
}
