package unnamed;

public final class MathUtils {

    private MathUtils() {
    }

    /**
     * True when a and b lie more than limit apart.
     */
    public static boolean isDifferenceOver(long a, long b, long limit) {
        return Math.abs(a - b) > limit;
    }
}
