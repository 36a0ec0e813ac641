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

    public ShapeStyle(float radius2, float padding2, float strokeWidth2, int backgroundColor2, int borderColor2, int foregroundColor2, int borderStyle2, int elevation2) {
        radius = radius2;
        padding = padding2;
        strokeWidth = strokeWidth2;
        flags = 0;
        density = 96;
        backgroundColor = backgroundColor2;
        borderColor = borderColor2;
        this.textSize = 13;
        foregroundColor = foregroundColor2;
        this.offset = 0;
        borderStyle = borderStyle2;
        elevation = elevation2;
    }
}
