package unnamed;

/**
 * A formula, [tex]latex[/tex] or [tex=latex][/tex], shown as the image the server renders.
 */
public class LatexElement extends UbbElement {
    public String latex;

    public LatexElement(String latex) {
        this.latex = latex;
        data.url = latex;
    }

    @Override
    public void resolveUrl(UbbDelegate delegate, float textSize, int maxWidth) {
        bitmapUrl = delegate.getAudioUrl(latex, (int) textSize);
    }
}
