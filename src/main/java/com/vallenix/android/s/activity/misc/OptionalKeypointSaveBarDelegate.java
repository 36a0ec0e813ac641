/*
 * Handles the save action on the keypoint selection screen by sending selectedIds as an int array
 * through OptionalKeypointSaveApi.
 */
package com.vallenix.android.s.activity.misc;

import android.widget.CheckedTextView;

import com.vallenix.android.uni.exception.NotLoginException;

import unnamed.CheckedTextBase;
import unnamed.CollectionUtils;
import unnamed.Logger;
import unnamed.UserLogic;

public final class OptionalKeypointSaveBarDelegate extends CheckedTextBase {
    final OptionalKeypointSelectActivity activity;

    OptionalKeypointSaveBarDelegate(OptionalKeypointSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(CheckedTextView textView) {

        // selectedIds stays null until OptionalKeypointLoadRequest succeeds; with nothing loaded,
        // the screen just closes.
        if (activity.selectedIds == null) {
            activity.finish();
        } else {
            int[] idArray = CollectionUtils.toIntArray(activity.selectedIds);
            int userId;
            try {
                userId = UserLogic.getInstance().getUserId2();
            } catch (NotLoginException e) {
                Logger.logError(activity, "", e);
                return;
            }
            final int courseId = activity.getCourseId();
            new OptionalKeypointSaveApi(activity, courseId, idArray, userId, courseId).execute(activity);
        }
    }
}
