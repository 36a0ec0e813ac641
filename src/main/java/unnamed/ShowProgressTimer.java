/*
 * Runs a background thread that sends one local "video.show.progress" broadcast about 300 ms after
 * it starts, counting down in 10 ms steps. countdown, paused and stopped are public volatile
 * fields that other code writes directly; there is no reset method, and no lock guards the
 * decrement.
 */
package unnamed;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;

import com.vallenix.android.common.FbApplication;
import com.vallenix.tutor.activity.ReplayActivity;

public final class ShowProgressTimer extends Thread {
    public volatile boolean stopped;
    public volatile int countdown;
    public volatile boolean paused;
    final ReplayActivity activity;

    private ShowProgressTimer(ReplayActivity replayActivity) {
        super();
        this.stopped = false;
        this.countdown = 300;
        this.paused = false;
        this.activity = replayActivity;
    }

    /**
     * The byte argument is ignored; this only delegates to the private constructor.
     */
    public ShowProgressTimer(ReplayActivity replayActivity, byte b) {
        this(replayActivity);
    }

    // Counts down in 10 ms steps and asks to show the progress once the countdown reaches zero.
    public final void run() {
        super.run();
        do {
            // The broadcast fires only at exactly zero, and -1 then marks it as sent; a countdown
            // that is not a multiple of 10, such as 305, steps from 5 to -5 and never fires.
            if (this.countdown == 0) {
                LocalBroadcastManager.getInstance(FbApplication.getInstance()).sendBroadcast(new Intent("video.show.progress"));
                this.countdown = -1;
            }
            SystemClock.sleep(10);
            if (!this.paused && this.countdown > 0) {
                this.countdown -= 10;
            }
        } while (!this.stopped);
    }
}
