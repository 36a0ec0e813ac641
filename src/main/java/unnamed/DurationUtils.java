package unnamed;

/**
 * Converts durations between units.
 */
public final class DurationUtils {

    /** Milliseconds to whole seconds, rounded. */
    public static long toSeconds(long millis) {
        return Math.round(millis / 1000.0);
    }
}
