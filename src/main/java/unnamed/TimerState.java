package unnamed;

import com.vallenix.android.common.data.BaseData;

/**
 * What the exercise timer keeps across a restart: the seconds counted, when counting started and
 * when it last stopped.
 */
public class TimerState extends BaseData {

    public int seconds;
    public long start;
    public long lastTime;

    public static int getSeconds(TimerState state) {
        return state.seconds;
    }

    public static int getElapsed(TimerState state) {
        return state.seconds;
    }

    public static void setElapsed(TimerState state, int seconds) {
        state.seconds = seconds;
    }

    public static long getStart(TimerState state) {
        return state.start;
    }

    public static void setStart(TimerState state, long start) {
        state.start = start;
    }

    public static void setLastTime(TimerState state, long lastTime) {
        state.lastTime = lastTime;
    }
}
