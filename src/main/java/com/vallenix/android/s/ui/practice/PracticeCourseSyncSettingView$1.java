package com.vallenix.android.s.ui.practice;

import android.view.View;
import android.widget.AdapterView;

/**
 * Choosing a textbook makes it the current keypoint of the page.
 */
public final class PracticeCourseSyncSettingView$1 implements AdapterView.OnItemClickListener {
    final PracticeCourseSyncSettingView settingView;

    public PracticeCourseSyncSettingView$1(PracticeCourseSyncSettingView settingView) {
        this.settingView = settingView;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View item, int position, long id) {
        settingView.courseContext.onKeypointSelected(position - settingView.listView.getHeaderViewsCount());
    }
}
