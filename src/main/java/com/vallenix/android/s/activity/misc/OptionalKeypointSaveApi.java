/*
 * Saves the chosen optional keypoints for a course. On success it notifies TableRegistry of
 * deleted keys for the user, broadcasts sync.user.keypoint.tree and closes the selection screen.
 */
package com.vallenix.android.s.activity.misc;

import unnamed.BaseLoadingDialog;
import unnamed.ResourceSyncManager;
import unnamed.TableRegistry;
import unnamed.UpdateOptionalKeypointApi;
import unnamed.UserInfoSavingTip;

final class OptionalKeypointSaveApi extends UpdateOptionalKeypointApi
{
    final OptionalKeypointSelectActivity outer;
    final int courseId;
    final int userId;

    /**
     * requestCourseId and keypointIds go to the API call; courseId and userId are kept for the
     * success handling.
     */
    OptionalKeypointSaveApi(OptionalKeypointSelectActivity activity, int requestCourseId, int keypointIds[], int userId, int courseId)
    {
        super(requestCourseId, keypointIds);
        this.outer = activity;
        this.userId = userId;
        this.courseId = courseId;
    }

    @Override
    protected final Class<? extends BaseLoadingDialog> getLoadingDialogClass()
    {
        return UserInfoSavingTip.class;
    }

    @Override
    protected final void onSuccess(Object object)
    {
        TableRegistry.notifyKeysDeleted(userId, 0);
        TableRegistry.notifyKeysDeleted(userId, courseId);
        ResourceSyncManager.getInstance().broadcast("sync.user.keypoint.tree");
        outer.finish();
    }
}
