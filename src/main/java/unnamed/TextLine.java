package unnamed;

/**
 * A run of chars[start, end) laid out on one line; widths[k] is the x of char start + k once
 * measured.
 */
public final class TextLine {
    public final char[] chars;
    public final int start;
    public final int end;
    public final float[] widths;

    public TextLine(char[] chars, int start, int end) {
        this.chars = chars;
        this.start = start;
        this.end = end;
        this.widths = new float[end - start];
    }

    public int getLength() {
        return end - start;
    }
}
