package unnamed;

/**
 * Hears taps on image tiles.
 */
public interface ImageItemDelegate {
    void onImageClick(ImageItemView itemView);
}
