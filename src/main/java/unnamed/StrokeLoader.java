/*
 * Pairs the listener for parsed strokes with an SvgLoader.
 */
package unnamed;

public final class StrokeLoader {
    public StrokeListener listener;
    public SvgLoader strokeBuffer = new SvgLoader();
}
