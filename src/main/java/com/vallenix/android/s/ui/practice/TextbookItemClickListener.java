/*
 * Forwards a tap on a row of the setting view's list to the page delegate as a keypoint index.
 */
package com.vallenix.android.s.ui.practice;

import android.view.View;
import android.widget.AdapterView;

/**
 * Choosing a textbook makes it the current keypoint of the page.
 */
public final class TextbookItemClickListener implements AdapterView.OnItemClickListener {
    final PracticeCourseSyncSettingView settingView;

    public TextbookItemClickListener(PracticeCourseSyncSettingView settingView) {
        this.settingView = settingView;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View item, int position, long id) {
        // List positions count header rows first, so subtracting them gives the adapter index.
        // With one header, the first textbook at position 1 becomes 0, and a tap on the header
        // itself gives -1.
        settingView.courseContext.onKeypointSelected(position - settingView.listView.getHeaderViewsCount());
    }
}
