package unnamed;

/**
 * How an indicator's inside is filled: its colour and the colour behind it.
 */
public final class FillStyle {
    public final int color;
    public final int backgroundColor;

    public FillStyle(int color, int backgroundColor) {
        this.color = color;
        this.backgroundColor = backgroundColor;
    }
}
