/*
 * Computed once from ScreenDimens.screenDensityDpi: 480 dpi gives 2.0, 320 gives about 1.33, and
 * 160 gives 1.0 after the floor.
 */
package unnamed;

public abstract class DensityScale implements ScreenDimens {
    public static final float densityScale;

    static {
        float scale = screenDensityDpi / 240.0f;
        // never below 1.0
        densityScale = scale > 1.0f ? scale : 1.0f;
    }
}
