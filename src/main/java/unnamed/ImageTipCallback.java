/*
 * FragmentCallback that ImageTipFragment also hands its image view to after setting the image.
 */
package unnamed;

import android.widget.ImageView;

public interface ImageTipCallback extends FragmentCallback {
    void bindImage(ImageView imageView);
}
