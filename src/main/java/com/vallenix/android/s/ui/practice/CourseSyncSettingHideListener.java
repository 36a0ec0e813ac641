/*
 * An animation listener that hides the whole setting view only when the attached animation ends,
 * so the view stays on screen while it animates out. Start and repeat do nothing.
 */
package com.vallenix.android.s.ui.practice;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the setting view once the attached animation ends.
 */
public final class CourseSyncSettingHideListener implements Animation.AnimationListener {
    final PracticeCourseSyncSettingView settingView;

    public CourseSyncSettingHideListener(PracticeCourseSyncSettingView settingView) {
        this.settingView = settingView;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // GONE, unlike INVISIBLE, also gives the view's layout space back to its parent.
        settingView.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
