package com.vallenix.android.s.ui.practice;

import android.view.View;

/**
 * The keypoint bar: tapping it goes back to choosing the textbook.
 */
public final class KeypointResetClickListener implements View.OnClickListener {
    final PracticeCourseSyncMainView mainView;

    public KeypointResetClickListener(PracticeCourseSyncMainView mainView) {
        this.mainView = mainView;
    }

    @Override
    public final void onClick(View v) {
        mainView.courseContext.resetKeypoint();
    }
}
