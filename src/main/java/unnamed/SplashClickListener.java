/*
 * Tapping the splash welcome area fades the splash root out. SplashAnimationListener then removes
 * the view and lowers the open count.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.vallenix.android.common.activity.FbActivity;

final class SplashClickListener implements View.OnClickListener {

    final SplashView owner;
    final Context context;

    SplashClickListener(SplashView owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        // The context given to SplashView must be an FbActivity, or this cast fails on the first
        // click.
        FbActivity activity = (FbActivity) context;
        Animation animation = AnimationUtils.loadAnimation(activity, android.R.anim.fade_out);
        animation.setAnimationListener(new SplashAnimationListener(owner, activity));
        owner.rootView.startAnimation(animation);
    }
}
