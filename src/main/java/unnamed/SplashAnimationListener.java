/*
 * When the splash fade-out ends, it removes the splash view from the activity's window, lowers the
 * shared open count and broadcasts "splash.finished".
 */
package unnamed;

import android.view.animation.Animation;

import com.vallenix.android.common.activity.FbActivity;

final class SplashAnimationListener implements Animation.AnimationListener {

    final SplashView owner;
    final FbActivity activity;

    SplashAnimationListener(SplashView owner, FbActivity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // The removal and the decrement both happen only here, so until the animation ends,
        // isSplashShowing still counts this splash.
        activity.getWindowManager().removeView(owner);
        SplashView.openCount--;
        activity.controller.sendBroadcastWithExtras("splash.finished", null);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

}
