/*
 * Sends the chosen keypoint tree id for a course. A success marks the chosen item as selected, and
 * a failure shows a failure toast after the base class handles the error.
 */
package com.vallenix.android.s.activity.practice;

import com.vallenix.android.common.exception.ApiException;
import com.vallenix.android.s.data.misc.GaoZhongKeypointTreeInfo;

import unnamed.UpdateCourseKeypointTreeApi;
import unnamed.ToastUtils;

final class GaoZhongCourseBookUpdateApi extends UpdateCourseKeypointTreeApi {
    final GaoZhongCourseBookSettingActivity activity;
    final GaoZhongKeypointTreeInfo info;

    GaoZhongCourseBookUpdateApi(final GaoZhongCourseBookSettingActivity activity, final int courseId, final int keypointTreeId, GaoZhongKeypointTreeInfo item) {
        super(courseId, keypointTreeId);
        this.activity = activity;
        this.info = item;
    }

    @Override
    protected final void onSuccess(final Object data) {
        super.onSuccess(data);
        // Only this item object is updated; neither the adapter nor the list is refreshed here.
        this.info.setSelected(true);
    }

    @Override
    protected final void onFailed(final ApiException ex) {
        super.onFailed(ex);
        ToastUtils.show("修改失败");
    }
}
