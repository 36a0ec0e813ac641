/*
 * Mutable rectangle compared and hashed by value over all four floats; as the fields are public
 * and writable, a changed instance no longer matches the hash it had as a set or map key.
 */
package unnamed;

/**
 * A rectangle of rich-text layout: its left-top corner and its size.
 */
public final class UbbRect {
    public float left;
    public float top;
    public float width;
    public float height;

    public UbbRect(float left, float top, float width, float height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof UbbRect)) {
            return false;
        }
        UbbRect r = (UbbRect) o;
        return left == r.left && top == r.top && width == r.width && height == r.height;
    }

    @Override
    public int hashCode() {
        // Folds the four bit patterns in field order with the multiplier 31.
        return ((Float.floatToIntBits(left) * 31 + Float.floatToIntBits(top)) * 31
                + Float.floatToIntBits(width)) * 31 + Float.floatToIntBits(height);
    }
}
