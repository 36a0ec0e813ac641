package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

/**
 * Shows a hidden container with an animation: 1 slides it up from the bottom while fading in,
 * any other kind only fades it in.
 */
public final class ViewAnimUtils {

    private static final long DURATION = 250;

    public static void showWithAnimation(View view, int kind) {
        view.setVisibility(View.VISIBLE);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new AlphaAnimation(0f, 1f));
        if (kind == 1) {
            set.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f));
        }
        set.setDuration(DURATION);
        view.startAnimation(set);
    }
}
