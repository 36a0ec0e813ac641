/*
 * A Runnable that, once posted to its handler, redraws the total and elapsed times every second.
 * Each tick adds 1000 ms to countTime. Calling updateTime directly cancels any pending tick.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

public final class CountdownTimer extends ViewHolderBase implements Runnable {
    private ViewWrapper viewWrapper;
    /** 为true时显示的计时不超过总时长。 */
    public boolean clampToTotal = false;
    public long countTime;
    public Handler handler = new Handler();
    public long totalTime;

    public CountdownTimer(View view) {
        this.viewWrapper = ViewWrapper.wrap(view);
        this.view = this.viewWrapper;
    }

    public final CountdownTimer updateTime(long countTime, long totalTime) {
        if (this.clampToTotal) {
            // Only the displayed value is capped; the countTime field keeps growing.
            countTime = Math.min(countTime, totalTime);
        }
        // The ticking is stopped here, so run has to post its next tick after calling updateTime;
        // posting first would cancel it.
        this.handler.removeCallbacks(this);
        this.viewWrapper.setText(ViewIdResources.total_time, MillisTimeFormatter.formatDuration(totalTime)).setText(ViewIdResources.count_time, MillisTimeFormatter.formatDuration(countTime));
        return this;
    }

    @Override
    public final void run() {
        updateTime(this.countTime, this.totalTime);
        this.countTime += 1000;
        this.handler.postDelayed(this, 1000L);
    }
}
