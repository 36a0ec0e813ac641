/*
 * A process-wide holder of an Android Handler that other code assigns. post and postDelayed
 * forward runnables to that handler; while no handler is set, they drop the runnable and return
 * false.
 */
package unnamed;

import android.os.Handler;

public class HandlerPoster {

	protected HandlerPoster() {
	}

	public Handler handler;

  public static volatile HandlerPoster instance;

	public static HandlerPoster getInstance() {
		// Double-checked locking; the volatile field lets other threads see the instance only once
		// it is fully built.
		if (HandlerPoster.instance == null)
			synchronized (HandlerPoster.class) {
				if (HandlerPoster.instance == null) {
					HandlerPoster.instance = new HandlerPoster();
				}
			}
		return HandlerPoster.instance;
	}

	public final boolean post(final Runnable command) {
		if (handler != null) {
			handler.post(command);
            return true;
		} else {
            return false;
        }
	}

	public final boolean postDelayed(final Runnable command, final long delayMillis) {
		if (handler != null) {
			handler.postDelayed(command, delayMillis);
            return true;
		} else {
            return false;
        }
	}
}
