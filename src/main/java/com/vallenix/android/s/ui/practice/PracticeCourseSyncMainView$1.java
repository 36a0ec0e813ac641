package com.vallenix.android.s.ui.practice;

import android.view.View;

/**
 * The keypoint bar: tapping it goes back to choosing the textbook.
 */
public final class PracticeCourseSyncMainView$1 implements View.OnClickListener {
    final PracticeCourseSyncMainView mainView;

    public PracticeCourseSyncMainView$1(PracticeCourseSyncMainView mainView) {
        this.mainView = mainView;
    }

    @Override
    public final void onClick(View v) {
        mainView.courseContext.resetKeypoint();
    }
}
