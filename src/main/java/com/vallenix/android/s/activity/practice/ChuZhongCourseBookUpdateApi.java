/*
 * Sends the chosen keypoint tree id for a course to the server. On success it marks the chosen
 * list item as selected. On failure it shows a failure toast after the base class has handled the
 * error.
 */
package com.vallenix.android.s.activity.practice;

import com.vallenix.android.common.exception.ApiException;
import com.vallenix.android.s.data.misc.ChuZhongKeypointTreeInfo;

import unnamed.UpdateCourseKeypointTreeApi;
import unnamed.ToastUtils;

final class ChuZhongCourseBookUpdateApi extends UpdateCourseKeypointTreeApi {
    final ChuZhongCourseBookSettingActivity activity;
    final ChuZhongKeypointTreeInfo info;

    ChuZhongCourseBookUpdateApi(final ChuZhongCourseBookSettingActivity activity, final int courseId, final int keypointTreeId, ChuZhongKeypointTreeInfo item) {
        super(courseId, keypointTreeId);
        this.activity = activity;
        this.info = item;
    }

    @Override
    protected final void onSuccess(final Object data) {
        super.onSuccess(data);
        // Only the item object held by this request is changed; the list view is not refreshed
        // here.
        this.info.setSelected(true);
    }

    @Override
    protected final void onFailed(final ApiException ex) {
        super.onFailed(ex);
        ToastUtils.show("修改失败");
    }
}
