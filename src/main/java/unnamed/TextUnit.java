package unnamed;

/**
 * A run of text in one style. Paragraph layout breaks it into text nodes, one per line it spans.
 */
public class TextUnit extends UbbElement {
    public String text = "";
    public boolean bold;
    public boolean italic;
    public boolean underline;
    public boolean boxed;
    /**
     * Colour resource of the run; 0 draws it in the view's text colour.
     */
    public int colorRes;

    public TextUnit() {
        charCount = 0;
    }

    public TextUnit(String text) {
        this();
        this.text = text;
        charCount = text.length();
    }
}
