package unnamed;

/**
 * An image, [img=WIDTHxHEIGHT]source[/img]; width and height are the size the tag gives (0 when
 * not given).
 */
public class ImageElement extends UbbElement {
    public String source;
    public int width;
    public int height;

    public ImageElement(String source, int width, int height) {
        this.source = source;
        this.width = width;
        this.height = height;
        data.url = source;
    }

    @Override
    public void resolveUrl(UbbDelegate delegate, float textSize, int maxWidth) {
        bitmapUrl = delegate.translateText(source, Math.min(maxWidth, width > 0 ? width : maxWidth));
    }
}
