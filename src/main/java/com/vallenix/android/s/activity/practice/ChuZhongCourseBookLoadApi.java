/*
 * Loads the textbook list for one course into the ChuZhong setting screen. On success it fills and
 * refreshes the adapter, then selects the row matching the current keypoint tree id. On failure
 * the screen closes.
 */
package com.vallenix.android.s.activity.practice;

import com.vallenix.android.common.exception.ApiException;
import com.vallenix.android.s.data.misc.ChuZhongKeypointTreeInfo;

import java.util.List;

import unnamed.ChuZhongCourseKeypointTreeInfosApi;

final class ChuZhongCourseBookLoadApi extends ChuZhongCourseKeypointTreeInfosApi {
    final ChuZhongCourseBookSettingActivity activity;

    ChuZhongCourseBookLoadApi(final ChuZhongCourseBookSettingActivity activity, final int courseId) {
        super(courseId);
        this.activity = activity;
    }

    @Override
    protected final void onSuccess(final Object o) {
        List<ChuZhongKeypointTreeInfo> list = (List<ChuZhongKeypointTreeInfo>) o;
        super.onSuccess(list);
        this.activity.adapter.setItems(list);
        this.activity.adapter.notifyDataSetChanged();
        // The first row whose id matches is selected. If no row matches, for example with the
        // default id -1 when no item has that id, nothing is selected.
        for (int i = 0; i < list.size(); ++i) {
            if (list.get(i).getId() == this.activity.keypointTreeId) {
                ChuZhongCourseBookSettingActivity.getListView(this.activity).selectItem(i);
                return;
            }
        }
    }

    @Override
    protected final void onFailed(final ApiException ex) {
        super.onFailed(ex);
        // With no list to choose from, the screen is closed after the base class handles the
        // error.
        this.activity.finish();
    }
}
