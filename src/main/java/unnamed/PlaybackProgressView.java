/*
 * Holds wrapped label and progress bar views and a CountdownTimer bound to the progress bar.
 * postProgress clamps negative times to zero, stores them on the timer and reposts the timer on
 * its handler; setProgress instead calls updateTime directly; cancelProgress clears the timer
 * handler's queue.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;

public final class PlaybackProgressView {
    public ViewWrapper labelView;
    public ViewWrapper progressBarView;
    public CountdownTimer progressUpdater;

    public boolean isVisible;

    private LayoutInflater inflater;

    public PlaybackProgressView(View labelView, View progressBarView, LayoutInflater inflater) {
        this.labelView = ViewWrapper.wrap(labelView);
        this.progressBarView = ViewWrapper.wrap(progressBarView);
        this.inflater = inflater;
        this.progressUpdater = new CountdownTimer(progressBarView);
    }

    public void postProgress(long time, long totalTime) {
        final CountdownTimer progressUpdater = this.progressUpdater;
        progressUpdater.totalTime = Math.max(0, totalTime);
        progressUpdater.countTime = Math.max(0, time);
        // Removing before posting keeps at most one pending run of this timer, so repeated calls
        // replace rather than stack.
        progressUpdater.handler.removeCallbacks(progressUpdater);
        progressUpdater.handler.post(progressUpdater);
    }

    public void setProgress(long time, long totalTime) {
        progressUpdater.updateTime(time, totalTime);
    }

    public void cancelProgress() {
        // A null token removes every callback and message on that handler, not only this timer.
        progressUpdater.handler.removeCallbacksAndMessages(null);
    }
}
