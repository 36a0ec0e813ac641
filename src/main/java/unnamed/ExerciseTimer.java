package unnamed;

import android.os.Handler;

import com.vallenix.android.s.question.activity.base.BaseQuestionActivity;
import com.vallenix.android.uni.data.exercise.Exercise;
import com.vallenix.android.uni.ui.bar.QuestionBar;

public final class ExerciseTimer {
	public final ExerciseSession session;
	public final TimerState state;
	public final TimerCounter counter;
	/**
	 * Wall-clock time up to which answering time has been taken (see takeElapsedTime).
	 */
	public long baseTime;
	Handler handler;
	Runnable tickRunnable;

	/**
	 * Handler binds to the constructing thread's Looper, so every tick runs on that thread.
	 */
	private ExerciseTimer(final ExerciseSession bind) {
		session = bind;
		state = bind.timerState;
		counter = new TimerCounter(this);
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
	 * The bar shows the time; its screen hosts the exercise.
	 */
	public ExerciseTimer(QuestionBar bar) {
		this(new ExerciseSession((BaseQuestionActivity) bar.getContext()));
	}

	/**
	 * Ticks while an unsubmitted exercise is on screen. The first start after loading takes over
	 * the time already spent on its answers (unless a saved state restored it) and time parked
	 * in the counter.
	 */
	public final void start(Exercise exercise, boolean loaded) {
		if (exercise == null || exercise.isSubmitted()) {
			return;
		}
		synchronized (state) {
			if (loaded && !counter.started) {
				if (state.seconds == 0) {
					state.seconds = exercise.getTotalTime();
				}
				counter.started = true;
				baseTime = System.currentTimeMillis() - counter.pendingTime;
				counter.pendingTime = 0;
				state.start = baseTime;
			}
		}
		resume();
	}

	public final void resume() {
		if (counter.started) {
			running = true;
			handler.removeCallbacks(tickRunnable);
			handler.postDelayed(tickRunnable, 1000);
		}
	}

	/**
	 * Whole seconds since the last call (or since counting started); the rest carries over.
	 */
	public final int takeElapsedTime() {
		synchronized (state) {
			if (!counter.started) {
				return 0;
			}
			int seconds = (int) ((System.currentTimeMillis() - baseTime) / 1000L);
			baseTime += seconds * 1000L;
			return seconds;
		}
	}

	/**
	 * Add the passed seconds parameter to the current seconds, and return the
	 * old seconds.
	 */
	public final int addSeconds(int seconds) {
		// e.g. with seconds at 10, addSeconds(1) returns 10 and leaves 11.
		synchronized (session.timerState) {
			int old = TimerState.getSeconds(session.timerState);
			session.timerState.seconds += seconds;
			return old;
		}
	}

	public boolean running;

	public final void stop() {
		// A stopped timer stays as it is: the hand-in stops it, the pause of its finished screen does nothing.
		if (!running) {
			return;
		}
		running = false;
		// The stop time is recorded before the pending tick is cancelled.
		TimerState.setLastTime(session.timerState,System.currentTimeMillis());
		handler.removeCallbacks(tickRunnable);
		session.host.cancelWait(true);
	}

	public long lastTime;

	
}
