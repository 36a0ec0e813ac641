package unnamed;

/**
 * Space kept left (before) and right (after) of every line of UBB text.
 */
public final class UbbIndent {
    public static final float before = DensityUtils.dpToPx(4);
    public static final float after = DensityUtils.dpToPx(4);
}
