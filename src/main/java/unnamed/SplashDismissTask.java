/*
 * Runnable that starts the same fade-out as a splash click, so whoever schedules it dismisses the
 * splash without a tap. The cleanup still happens in SplashAnimationListener.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.vallenix.android.common.activity.FbActivity;

public final class SplashDismissTask implements Runnable {
    final SplashView owner;
    final FbActivity activity;

    public SplashDismissTask(SplashView owner, FbActivity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void run() {
        Animation animation = AnimationUtils.loadAnimation(activity, android.R.anim.fade_out);
        animation.setAnimationListener(new SplashAnimationListener(owner, activity));
        owner.rootView.startAnimation(animation);
    }
}
