package unnamed;

/**
 * Told when an image view's remote image has loaded or failed.
 */
public interface ImageLoadCallback {
    void onImageLoaded(boolean success);
}
