/*
 * Base screen that hides the action bar, logs an enter event to FrogTracker once creation
 * finishes, and can replace the closing transition. The enter event's type depends on
 * shouldUseEventPhase(), and subclasses may override createEnterEvent(). Both the event and
 * getFrogPage() use the class's simple name.
 */
package com.vallenix.android.uni.activity.base;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.data.ActivityEnterEvent;
import com.vallenix.android.common.data.FrogData;
import com.vallenix.android.uni.data.frog.EventPhaseActivityEnter;

import unnamed.ActivityPresenter;
import unnamed.AnimRes;
import unnamed.BaseActivityLifecycle;
import unnamed.FrogTracker;
import unnamed.SharedInstanceHolder;

public abstract class BaseActivity extends FbActivity {

    @Override
    protected ActivityPresenter createController() {
        return createEnterHelper();
    }

    @Override
    @SuppressLint("NewApi")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActionBar() or hide() may throw on some devices, so any Throwable is ignored and
        // creation goes on with the bar as it is.
        try {
            if (getActionBar() != null) {
                getActionBar().hide();
            }
        } catch (Throwable e) {
        }
        // Runs after super.onCreate, so the enter event is logged only once the framework setup is
        // done.
        logActivityEnter();
    }

    protected void logActivityEnter() {
        FrogTracker.getInstance().add(createEnterEvent());
    }

    public boolean shouldUseEventPhase() {
        return true;
    }

    public FrogData createEnterEvent() {
        // This returns true by default, so the event is an EventPhaseActivityEnter. Subclasses
        // that return false log an ActivityEnterEvent instead.
        if (shouldUseEventPhase()) {
            return new EventPhaseActivityEnter(getActivityName());
        }
        return new ActivityEnterEvent(getActivityName());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void finish() {
        super.finish();
        // The extra defaults to false, so the default transition stays. The override comes after
        // super.finish(), which Android needs for the new exit animation to take effect.
        if (getIntent().getBooleanExtra("anim_up_down", false)) {
            overridePendingTransition(android.R.anim.fade_in, AnimRes.activity_out_top_down);
        }
    }

    protected BaseActivityLifecycle<? extends BaseActivity> createEnterHelper() {
        return new BaseActivityLifecycle<BaseActivity>(this);
    }

    /**
     * The page name the tracker logs this screen under.
     */
    public String getFrogPage() {
        return getActivityName();
    }

    public String getActivityName() {
        // For example, QuickExerciseGuideActivity is logged under "QuickExerciseGuideActivity".
        return this.getClass().getSimpleName();
    }

    @Override
    public boolean isThemeEnabled() {
        // Creates the shared holder on the first call, then always returns true.
        if (SharedInstanceHolder.instance == null) {
          SharedInstanceHolder.instance = new SharedInstanceHolder();
        }
        return true;
    }
}
