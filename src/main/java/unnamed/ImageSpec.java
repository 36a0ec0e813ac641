package unnamed;

/**
 * A bitmap a paragraph asks its view for: the uri (for a label, its text) and the max width (for a
 * label, its background drawable).
 */
public final class ImageSpec {
    public final String uri;
    public final int maxWidth;

    public ImageSpec(String uri, int maxWidth) {
        this.uri = uri;
        this.maxWidth = maxWidth;
    }
}
