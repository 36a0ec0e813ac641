package unnamed;

import android.os.Handler;
import android.os.Message;

import com.vallenix.android.s.activity.misc.EditPasswordActivity;

/**
 * EditPasswordActivity's countdown: each tick shows the remaining seconds on the get-code button,
 * reschedules while they are positive, then decrements.
 */
public final class CountdownHandler extends Handler {
    final CountdownTicker ticker;

    public CountdownHandler(CountdownTicker ticker) {
        this.ticker = ticker;
    }

    @Override
    public void handleMessage(Message msg) {
        EditPasswordActivity.refreshVericodeButton(ticker.activity, ticker.remainingSeconds);
        if (ticker.remainingSeconds > 0) {
            ticker.handler.sendEmptyMessageDelayed(1, 1000L);
        }
        ticker.remainingSeconds--;
    }
}
