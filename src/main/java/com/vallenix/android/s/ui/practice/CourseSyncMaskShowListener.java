/*
 * An animation listener that makes the setting view's mask visible as soon as the attached
 * animation starts. End and repeat do nothing. It reads maskView directly, so that field must be
 * set before the animation runs.
 */
package com.vallenix.android.s.ui.practice;

import android.view.View;
import android.view.animation.Animation;

/**
 * The textbook list sliding in shows the mask under it.
 */
public final class CourseSyncMaskShowListener implements Animation.AnimationListener {
    final PracticeCourseSyncSettingView settingView;

    public CourseSyncMaskShowListener(PracticeCourseSyncSettingView settingView) {
        this.settingView = settingView;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        settingView.maskView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
