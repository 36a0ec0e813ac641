/*
 * Base screen that forwards each lifecycle callback, after the superclass call, to a presenter
 * created by the subclass, and keeps paused and stopped flags alongside. onResume records this
 * activity as the tracker's current activity, and handleIntent compares against that record before
 * finishing on a kill broadcast. A theme update that arrives while paused is deferred through
 * themePending and applied on the next resume. A back press goes first to a stack of back
 * handlers, then to an annotation check, then to the superclass. Dialog registration goes through
 * the presenter, and task cancelling goes through the request manager.
 */
package com.vallenix.android.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.vallenix.android.common.theme.ThemePlugin;

import java.util.List;

import unnamed.ActivityCallbacks;
import unnamed.ActivityPresenter;
import unnamed.ActivityTracker;
import unnamed.BackHandler;
import unnamed.BackToHomeOnBack;
import unnamed.ColorResources;
import unnamed.ContextHolder;
import unnamed.IntentHandler;
import unnamed.KillActivityIntent;
import unnamed.LocalBroadcastRegistry;
import unnamed.Logger;
import unnamed.NightModeHelper;
import unnamed.TaskPool;
import unnamed.TaskRegistry;
import unnamed.ThemeSupport;
import unnamed.ViewInjector;

public abstract class FbActivity extends FragmentActivity
        implements ActivityCallbacks, IntentHandler, ContextHolder, TaskRegistry, ThemeSupport {

    /**
     * The task pool is created here, so getTaskPool and cancelHttpRequests work even before
     * onCreate runs.
     */
    public FbActivity() {
        paused = false;
        stopped = false;
        themePending = false;
        requestManager = new TaskPool();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A zero layout id skips setContentView, and with it the field injection that the
        // overridden setContentView performs.
        if(getLayoutId() != 0)
            setContentView(getLayoutId());
        if(getWindowBackgroundResId() != 0)
            getWindow().setBackgroundDrawableResource(getWindowBackgroundResId());
        // Passing true makes applyTheme skip re-theming the decor view. paused is still false
        // here, so the theme applies at once if it is enabled.
        updateTheme(true);
        // The presenter must exist before any later callback, because onStart, onResume and the
        // rest use controller without a null check.
        controller = createController();
        controller.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        stopped = false;
        controller.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityTracker tracker = ActivityTracker.getInstance3();
        tracker.currentActivity = this;
        if(this != null)
            tracker.handler = new Handler();
        else
            tracker.handler = null;
        paused = false;
        controller.onResume();
        // Applies a theme change that handleIntent received while paused. Passing false also
        // re-themes the existing decor view.
        if(themePending) {
            applyTheme(false);
            themePending = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        controller.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopped = true;
        controller.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        controller.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        controller.onSaveState(outState);
    }

    protected abstract ActivityPresenter<?> createController();

    @Override
    public void onBackPressed() {
        // Back handlers are tried from the most recently added; each is removed once asked
        if(backHandlers != null) {
            while(backHandlers.size() > 0) {
                BackHandler handler = backHandlers.get(backHandlers.size() - 1);
                // If this handler returns false, the loop asks the next older one. When every
                // handler declines, or the list is null, the annotation check and the superclass
                // run.
                backHandlers.remove(handler);
                if(handler.handleBack())
                    return;
            }
        }
        ActivityPresenter<?> controller = this.controller;
        boolean handled = false;
        // An activity class annotated with BackToHomeOnBack sends its whole task to the background
        // instead of running the default back behaviour.
        if(controller.activity.getClass().isAnnotationPresent(BackToHomeOnBack.class))
        {
            controller.activity.moveTaskToBack(true);
            handled = true;
        }
        if(!handled)
            try
            {
                // Exceptions from the superclass are logged and swallowed, so a failing back press
                // does not propagate.
                super.onBackPressed();
            }
            catch(Exception ex)
            {
                Logger.error(this, "super.onBackPressed failed", ex);
            }
    }

    public void onFragmentAttached(Fragment fragment, Bundle savedInstanceState) {
    }

    public static void onStaticInit() {
    }

    @Override
    public LocalBroadcastRegistry getHelper() {
        // Builds a fresh registry listing the two actions that handleIntent reacts to.
        return (new LocalBroadcastRegistry()).addReceiver("kill.activity", this).addReceiver("update.theme", this);
    }

    @Override
    public void handleIntent(Intent intent) {
        // The else branch runs only for a kill broadcast received by an activity other than the
        // one the tracker last recorded in onResume. The current activity ignores kills, and every
        // non-kill action reaches the theme check.
        if(!intent.getAction().equals("kill.activity") || this == ActivityTracker.getInstance3().currentActivity) {
            if(intent.getAction().equals("update.theme"))
                updateTheme(false);
        } else {
            String killName = (new KillActivityIntent(intent)).intent.getStringExtra("activity");
            // The "activity" extra names the target. "all" finishes every receiver reaching this
            // branch; otherwise only the class whose simple name matches finishes, e.g. an extra
            // of "MainActivity" finishes only MainActivity.
            if(killName.equals("all") || killName.equals(getClass().getSimpleName())) {
                new StringBuilder("finish : ").append(getClass().getSimpleName());
                Logger.log(this);
                finish();
            }
        }
    }

    /**
     * Does nothing when theming is disabled. While paused it only records the request, and
     * onResume then applies it once.
     */
    private void updateTheme(boolean onCreate) {
        if(isThemeEnabled())
            if(paused)
                themePending = true;
            else
                applyTheme(onCreate);
    }

    private void applyTheme(boolean onCreate) {
        // Runs the subclass hook first, then maps the window background through the night-mode
        // color lookup. The decor view is re-themed only when the call does not come from
        // onCreate.
        applyTheme();
        if(getWindowBackgroundResId() != 0)
            getWindow().setBackgroundDrawableResource(NightModeHelper.getColorId(this, getWindowBackgroundResId()));
        if(!onCreate)
            NightModeHelper.applyTheme(getWindow().getDecorView());
    }

    @Override
    public void applyTheme() {
    }

    public static ThemePlugin getThemePlugin() {
        return ThemePlugin.getInstance();
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        // Field injection follows every content view set on this activity. An injection failure is
        // rethrown unchecked, so it propagates out of setContentView to the caller.
        try {
            ViewInjector.injectFields(this, this);
        } catch(Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    protected int getWindowBackgroundResId() {
        // A subclass that returns zero skips both the initial window background and the themed one
        // in applyTheme.
        return ColorResources.bg_window;
    }

    @Override
    public final boolean isRunning() {
        // Reports running until the presenter's cancelled flag is set. It reads controller, so it
        // requires onCreate to have run.
        return !controller.cancelled;
    }

    @Override
    public final void register(Class<? extends Object> dialogClass) {
        // Only DialogFragment subclasses are shown, with null as the second argument; any other
        // class is ignored. unregister applies the same filter before dismissing.
        if(DialogFragment.class.isAssignableFrom(dialogClass))
            controller.showDialog(dialogClass.asSubclass(DialogFragment.class), null);
    }

    @Override
    public final void unregister(Class<? extends Object> dialogClass) {
        if(DialogFragment.class.isAssignableFrom(dialogClass))
            controller.dismissDialog(dialogClass.asSubclass(DialogFragment.class));
    }

    @Override
    public final TaskPool getTaskPool() {
        return requestManager;
    }

    public final void cancelHttpRequests() {
        new StringBuilder("cancelContextHttpRequests: ").append(getClass().getSimpleName());
        Logger.log(this);
        // Cancels every task held by the same pool that getTaskPool returns.
        requestManager.cancelAll();
    }

    protected abstract int getLayoutId();

    /**
     * Sets up the injected views; a screen that needs it calls it from its onCreate.
     */
    protected void initViews() {
    }

    @Override
    public abstract boolean isThemeEnabled();

    public ActivityPresenter<?> controller;
    public boolean paused;
    public boolean stopped;
    /**
     * Consulted from its end by onBackPressed. This class never assigns it, which is why
     * onBackPressed checks for null.
     */
    public List<BackHandler> backHandlers;
    /**
     * Set when a theme update arrives while paused, and cleared after onResume applies it.
     */
    private boolean themePending;
    protected TaskPool requestManager;
}
