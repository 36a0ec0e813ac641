/*
 * Holds the handler and the poll task that JamTipPollTask and JamTipReportFetchTask share to keep
 * checking a JamTipActivity's jam.
 */
package unnamed;

import android.os.Handler;

import com.vallenix.android.s.jam.JamTipActivity;

public final class JamTipPoller {
    final JamTipActivity activity;
    public Handler handler;
    public Runnable pollTask;

    private JamTipPoller(JamTipActivity activity) {
        this.activity = activity;
        // The no-argument Handler binds to the looper of the thread that builds the poller, so
        // polls run on that thread.
        this.handler = new Handler();
        this.pollTask = new JamTipPollTask(this);
    }

    public JamTipPoller(JamTipActivity activity, byte unused) {
        this(activity);
    }
}
