package unnamed;

/**
 * Told every second the exercise timer runs, with the seconds counted so far.
 */
public interface TimerListener {

    void onTick(int seconds);
}
