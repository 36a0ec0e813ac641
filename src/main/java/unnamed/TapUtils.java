package unnamed;

/**
 * Tells a double tap: a second tap within 500 ms of the first.
 */
public final class TapUtils {
    private static final long DOUBLE_TAP_MILLIS = 500L;

    private TapUtils() {
    }

    public static boolean isRecent(long tapTime) {
        return System.currentTimeMillis() - tapTime <= DOUBLE_TAP_MILLIS;
    }
}
