package unnamed;

/**
 * The size an image is asked for: fit inside width x height, or cropped to fill it.
 */
public final class ImageSize {

    public final int width;

    public final int height;

    public final boolean fit;

    public ImageSize(int width, int height, boolean fit) {
        this.width = width;
        this.height = height;
        this.fit = fit;
    }
}
