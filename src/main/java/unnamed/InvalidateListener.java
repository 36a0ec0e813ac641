/*
 * Single callback run to ask for a redraw of the scratch canvas.
 */
package unnamed;

public abstract class InvalidateListener {
    public abstract void onInvalidate();
}
