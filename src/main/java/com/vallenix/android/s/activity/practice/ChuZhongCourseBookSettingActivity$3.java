package com.vallenix.android.s.activity.practice;

import com.vallenix.android.common.exception.ApiException;
import com.vallenix.android.s.data.misc.ChuZhongKeypointTreeInfo;

import unnamed.ChangeKeypointTreeApi;
import unnamed.ToastUtils;

/**
 * Saves the chosen tree for the course. On success only the chosen item is flagged as selected;
 * keypointTreeId is not updated. On failure a toast is shown.
 */
final class ChuZhongCourseBookSettingActivity$3 extends ChangeKeypointTreeApi {
    final ChuZhongCourseBookSettingActivity activity;
    final ChuZhongKeypointTreeInfo info;

    ChuZhongCourseBookSettingActivity$3(final ChuZhongCourseBookSettingActivity activity, final int courseId, final int keypointTreeId, ChuZhongKeypointTreeInfo item) {
        super(courseId, keypointTreeId);
        this.activity = activity;
        this.info = item;
    }

    @Override
    protected final void onSaved(final Void data) {
        super.onSaved(data);
        this.info.setSelected(true);
    }

    @Override
    protected final void onSaveFailed(final ApiException ex) {
        super.onSaveFailed(ex);
        ToastUtils.show("修改失败");
    }
}
