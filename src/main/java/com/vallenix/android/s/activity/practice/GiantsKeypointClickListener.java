/*
 * Handles a tap on a keypoint in the Giants tree. It always logs a "view" click, then starts an
 * exercise when the keypoint has a positive count, and otherwise shows a toast explaining that the
 * keypoint cannot be practised.
 */
package com.vallenix.android.s.activity.practice;

import com.vallenix.android.s.data.keypoint.Keypoint;

import info.o2147.zfd903g.R;

import unnamed.Navigator;
import unnamed.FrogTracker;
import unnamed.KeypointClickListener;
import unnamed.ToastUtils;

final class GiantsKeypointClickListener extends KeypointClickListener {
    final GiantsActivity activity;

    GiantsKeypointClickListener(final GiantsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onKeypointClick(final Keypoint keypoint) {
        FrogTracker.getInstance().logCourseTreePointClick(keypoint.getId(), this.activity.getCourseOrSubjectId(), this.activity.getActivityName(), "view");
        // A count of zero or less gives no exercise, so the toast is shown instead.
        if (keypoint.getCount() > 0) {
            Navigator.startExercise(this.activity, this.activity.getCourseOrSubjectId(), keypoint, 4);
            return;
        }
        ToastUtils.show(R.string.tip_cant_exercise_for_outof_range);
    }
}
