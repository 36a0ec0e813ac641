package unnamed;

/**
 * How text nodes of a paragraph are measured, and the height of its lines.
 */
public final class RenderOptions {
    private final boolean lazyMeasure;
    private final boolean forceMeasure;
    private final float lineHeight;

    public RenderOptions(boolean lazyMeasure, boolean forceMeasure, float lineHeight) {
        this.lazyMeasure = lazyMeasure;
        this.forceMeasure = forceMeasure;
        this.lineHeight = lineHeight;
    }

    public boolean isLazyMeasure() {
        return lazyMeasure;
    }

    public boolean isForceMeasure() {
        return forceMeasure;
    }

    public float getLineHeight() {
        return lineHeight;
    }
}
