/*
 * Loads the textbook list for one course into the GaoZhong setting screen. On success it fills and
 * refreshes the adapter and selects the row matching the activity's current keypoint tree id. On
 * failure it closes the screen.
 */
package com.vallenix.android.s.activity.practice;

import com.vallenix.android.common.exception.ApiException;
import com.vallenix.android.s.data.misc.GaoZhongKeypointTreeInfo;

import java.util.List;

import unnamed.GaoZhongCourseKeypointTreeInfosApi;

final class GaoZhongCourseBookLoadApi extends GaoZhongCourseKeypointTreeInfosApi {
    final GaoZhongCourseBookSettingActivity activity;

    GaoZhongCourseBookLoadApi(final GaoZhongCourseBookSettingActivity activity, final int courseId) {
        super(courseId);
        this.activity = activity;
    }

    @Override
    protected final void onSuccess(final Object o) {
        List<GaoZhongKeypointTreeInfo> list = (List<GaoZhongKeypointTreeInfo>) o;
        super.onSuccess(list);
        this.activity.adapter.setItems(list);
        this.activity.adapter.notifyDataSetChanged();
        // The loop stops at the first matching id; when no row matches, such as with the default
        // -1, no row is selected.
        for (int i = 0; i < list.size(); ++i) {
            if (list.get(i).getId() == this.activity.keypointTreeId) {
                this.activity.listView.selectItem(i);
                return;
            }
        }
    }

    @Override
    protected final void onFailed(final ApiException ex) {
        super.onFailed(ex);
        // Nothing can be chosen without the list, so the screen is closed.
        this.activity.finish();
    }
}
