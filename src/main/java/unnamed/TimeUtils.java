package unnamed;

/**
 * Elapsed-time tests in milliseconds.
 */
public class TimeUtils {

    protected TimeUtils() {
    }

    /**
     * True when at least interval ms lie between last and now, or the clock went back.
     */
    public static boolean isIntervalElapsed(long last, long now, long interval) {
        return now - last >= interval || now < last;
    }

    public static boolean isIntervalPassed(long last, long now, long interval) {
        return isIntervalElapsed(last, now, interval);
    }

    public static boolean isTimedOut(long start, long now, long timeout) {
        return now - start > timeout;
    }

    /**
     * True when time lies less than interval ms ago.
     */
    public static boolean isWithin(long time, long interval) {
        long passed = System.currentTimeMillis() - time;
        return passed >= 0 && passed < interval;
    }

    /**
     * True when time lies less than interval ms before now.
     */
    public static boolean isWithin(long time, long now, long interval) {
        return now - time >= 0 && now - time < interval;
    }

    public static boolean hasElapsed(long since, long duration) {
        return System.currentTimeMillis() - since > duration;
    }

    public static boolean isExpired(long timeout, long since) {
        return System.currentTimeMillis() > since + timeout;
    }
}
