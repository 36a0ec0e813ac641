/*
 * Holds public shape drawing parameters, eight of which come from the constructor. The constructor
 * also fixes flags at 0, density at 96, textSize at 13 and offset at 0.
 */
package unnamed;

public final class ShapeStyle {
    public float radius;
    public float padding;
    public float strokeWidth;
    public int flags;
    public int density;
    public int backgroundColor;
    public int borderColor;
    public int textSize;
    public int foregroundColor;
    public int offset;
    public int borderStyle;
    public int elevation;

    /**
     * Arguments map in order onto radius, padding, strokeWidth, backgroundColor, borderColor,
     * foregroundColor, borderStyle and elevation. All fields are public, so callers may change
     * them later.
     */
    public ShapeStyle(float radius, float padding, float strokeWidth, int backgroundColor, int borderColor, int foregroundColor, int borderStyle, int elevation) {
        this.radius = radius;
        this.padding = padding;
        this.strokeWidth = strokeWidth;
        flags = 0;
        density = 96;
        this.backgroundColor = backgroundColor;
        this.borderColor = borderColor;
        this.textSize = 13;
        this.foregroundColor = foregroundColor;
        this.offset = 0;
        this.borderStyle = borderStyle;
        this.elevation = elevation;
    }
}
