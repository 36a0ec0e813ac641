package unnamed;

/**
 * Counts answering time for the exercise timer. Time spent on another screen before counting
 * started waits in pendingTime.
 */
public final class TimerCounter {

    public final ExerciseTimer timer;
    public boolean started;
    public long pendingTime;

    TimerCounter(ExerciseTimer timer) {
        this.timer = timer;
    }

    public int addSeconds(int seconds) {
        return timer.addSeconds(seconds);
    }

    /**
     * Stops the ticks until the timer is resumed; unlike stop, the exercise is not saved.
     */
    public void pause() {
        timer.handler.removeCallbacks(timer.tickRunnable);
    }
}
