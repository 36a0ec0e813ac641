/*
 * Image-load callback that switches its image view to center-crop scaling once loading reports
 * finished; an unfinished load leaves the scale type unchanged.
 */
package unnamed;

import android.widget.ImageView;

public final class CenterCropLoadCallback implements ImageLoadCallback {
    private ImageView imageView;

    public CenterCropLoadCallback(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final void onImageLoaded(boolean finished) {
        if (finished) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }
}
