package unnamed;

/**
 * A point of a stroke, as fractions of the board's width and height.
 */
public final class StrokePoint {
    public final float x;
    public final float y;

    public StrokePoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
