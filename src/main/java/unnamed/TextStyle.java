package unnamed;

/**
 * Plain holder of text defaults: -16777216 is opaque black (0xFF000000), and a background of -1 is
 * opaque white.
 */
public final class TextStyle {
    public float cornerRadius = 5.0f;
    public boolean enabled = false;
    public int color = -16777216;
    public int density = 96;
    public int background = -1;
    public int alphaPercent = 50;
    public int spacing = 5;
}
