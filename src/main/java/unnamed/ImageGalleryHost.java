/*
 * Contract for the host activity, which the gallery page and its listeners cast to in order to
 * open images, finish with a result and get the current comment.
 */
package unnamed;

import com.vallenix.android.s.homework.Comment;
import com.vallenix.android.uni.activity.addon.ImageGalleryActivity;

public interface ImageGalleryHost {
    void openImage(ImageGalleryActivity.ImageGalleryItem galleryItem);

    void finishWithResult();

    Comment getCurrentComment();
}
