package unnamed;

/**
 * The picker's two choices: take a photo or pick one from the gallery.
 */
public interface AvatarPickListener {

    default void takePicture() {
        onTakePhoto();
    }

    default void choosePicture() {
        onOpenGallery();
    }

    default void onTakePhoto() {
    }

    default void onOpenGallery() {
    }
}
