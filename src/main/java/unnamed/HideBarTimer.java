/*
 * Runs a background thread that sends one local "video.hide.bar" broadcast about 5000 ms after it
 * starts or after the last reset. The countdown is shared by run and reset under the object's
 * monitor. Setting paused freezes the countdown, and setting stopped ends the loop after the
 * current 10 ms step.
 */
package unnamed;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;

import com.vallenix.android.common.FbApplication;
import com.vallenix.tutor.activity.ReplayActivity;

public final class HideBarTimer extends Thread {
    public volatile boolean stopped;
    private int countdown;
    public volatile boolean paused;
    final ReplayActivity activity;

    private HideBarTimer(ReplayActivity replayActivity) {
        super();
        this.stopped = false;
        this.countdown = 5000;
        this.paused = false;
        this.activity = replayActivity;
    }

    /**
     * The byte argument is ignored; this only delegates to the private constructor.
     */
    public HideBarTimer(ReplayActivity replayActivity, byte b) {
        this(replayActivity);
    }

    // Counts down in 10 ms steps and asks to hide the bar once the countdown reaches zero.
    public final void run() {
        super.run();
        do {
            // The broadcast fires only at exactly zero, and -1 then marks it as sent, so it does
            // not repeat until reset puts 5000 back (500 steps of 10).
            if (this.countdown == 0) {
                LocalBroadcastManager.getInstance(FbApplication.getInstance()).sendBroadcast(new Intent("video.hide.bar"));
                this.countdown = -1;
            }
            SystemClock.sleep(10);
            synchronized (this) {
                if (!this.paused && this.countdown > 0) {
                    this.countdown -= 10;
                }
            }
        } while (!this.stopped);
    }

    /**
     * Restarting the countdown also clears paused, so a paused timer starts counting again.
     */
    public final synchronized void reset() {
        this.paused = false;
        this.countdown = 5000;
    }
}
