/*
 * Steps the sweep angle of a SweepMagicView toward its target by posting message 0 to itself,
 * carrying the next angle, with the view's step count as the delay in milliseconds. Each message
 * sets and redraws that angle; once it reaches the target, pending updates are removed and the
 * view's delegate is triggered. Otherwise the angle grows by one step and is clamped to the
 * target. With target 100 and step 30 the angles run 0, 30, 60, 90, then 100, where it stops.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.vallenix.android.s.ui.report.SweepMagicView;

public final class SweepHandler extends Handler {

    final SweepMagicView view;

    private SweepHandler(SweepMagicView magicView) {
        this.view = magicView;
    }

    // The extra parameter only gives outside callers access to the private constructor.
    public SweepHandler(SweepMagicView magicView, byte marker) {
        this(magicView);
    }

    public final void scheduleUpdate(float score) {
        sendMessageDelayed(obtainMessage(0, Float.valueOf(score)),
                SweepMagicView.getStepCount(this.view));
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            default:
                super.handleMessage(msg);
                break;
            case 0:
                SweepMagicView.setSweepAngle(this.view, ((Float) msg.obj).floatValue());
                view.invalidate();
                if (Float.compare(SweepMagicView.getSweepAngle(this.view),
                        SweepMagicView.getTargetSweep(this.view)) >= 0) {
                    // Drops any other queued updates, such as one from a second scheduleUpdate
                    // call.
                    removeMessages(0);
                    SweepMagicView.triggerDelegate(this.view);
                    return;
                }
                SweepMagicView.addSweepAngle(this.view,
                        SweepMagicView.getStepSize(this.view));
                if (Float.compare(SweepMagicView.getSweepAngle(this.view),
                        SweepMagicView.getTargetSweep(this.view))
                        <= 0) {
                    scheduleUpdate(SweepMagicView.getSweepAngle(this.view));
                    return;
                } else {
                    // Overshoot is clamped so the last frame lands exactly on the target and the
                    // next message ends the loop.
                    SweepMagicView.setSweepAngle(this.view,
                            SweepMagicView.getTargetSweep(this.view));
                    scheduleUpdate(SweepMagicView.getSweepAngle(this.view));
                    return;
                }
        }
    }
}
