package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.vallenix.android.common.ui.magic.MagicIntView;

/**
 * Counts a MagicIntView up to its number: every getFrameCount ms the shown value grows by
 * getStepValue until it reaches the number.
 */
public final class IntAnimationHandler extends Handler {

    private final MagicIntView view;
    private int current;

    /**
     * The byte only tells this constructor apart; its value is not used.
     */
    public IntAnimationHandler(MagicIntView view, byte unused) {
        super(Looper.getMainLooper());
        this.view = view;
    }

    public void animateFrom(int from) {
        current = from;
        MagicIntView.showNumber(view, current);
        sendEmptyMessage(0);
    }

    @Override
    public void handleMessage(Message msg) {
        Integer target = MagicIntView.getNumber(view);
        if (target == null) {
            return;
        }
        current = Math.min(current + MagicIntView.getStepValue(view), target);
        MagicIntView.showNumber(view, current);
        if (current < target) {
            sendEmptyMessageDelayed(0, MagicIntView.getFrameCount(view));
        }
    }
}
