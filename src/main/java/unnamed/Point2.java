package unnamed;

/**
 * Plain mutable float pair; callers write x and y directly.
 */
public final class Point2 {
    public float x;
    public float y;

    public Point2(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
