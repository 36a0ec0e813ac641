/*
 * Mutable static settings that start at Java defaults (0, 0.0f, false); nothing in this class
 * assigns them.
 */
package unnamed;

public final class PtrDefaults {
    public static int durationToClose;
    public static int durationToCloseHeader;
    public static float ratioOfHeaderHeightToRefresh;
    public static int resetDuration;
    public static int pullDuration;
    public static boolean keepHeaderWhenRefresh;
}
