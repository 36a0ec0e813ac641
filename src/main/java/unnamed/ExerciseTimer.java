package unnamed;

import android.os.Handler;

public final class ExerciseTimer {
	public final ExerciseSession session;
	Handler handler;
	Runnable tickRunnable;

	/**
	 * Handler binds to the constructing thread's Looper, so every tick runs on that thread.
	 */
	private ExerciseTimer(final ExerciseSession bind) {
		session = bind;
		handler = new Handler();
		tickRunnable = new Runnable() {

			@Override
			public final void run() {
				// Reports the count before adding one, then reschedules itself each second until
				// stop removes it.
				session.listener.onTick(addSeconds(1));
				handler.postDelayed(tickRunnable, 1000);
			}
		};
	}

	ExerciseTimer(ExerciseSession bind, byte b) {
		this(bind);
	}

	/**
	 * Add the passed seconds parameter to the current seconds, and return the
	 * old seconds.
	 */
	public final int addSeconds(int seconds) {
		// e.g. with seconds at 10, addSeconds(1) returns 10 and leaves 11.
		synchronized (session.timerState) {
			int old = ExerciseTimerState.getSeconds(session.timerState);
			session.timerState.seconds += seconds;
			return old;
		}
	}

	public boolean running;

	public final void stop() {
		// The stop time is recorded before the pending tick is cancelled.
		ExerciseTimerState.setLastTime(session.timerState,System.currentTimeMillis());
		handler.removeCallbacks(tickRunnable);
		session.host.cancelWait(true);
	}

	public long lastTime;

	
}
