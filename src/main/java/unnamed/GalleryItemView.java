/*
 * Image item view whose static width fits four items across with five base-size gaps.
 */
package unnamed;

import android.content.Context;

public final class GalleryItemView extends ImageUploadItemView {
    public GalleryItemView(Context context) {
        super(context);
    }

    public GalleryItemView(Context context, byte reserved) {
        super(context, false);
    }

    public static int getItemWidth() {
        // Example: screen 1080 and base size 20 give (1080 − 100) / 4 = 245.
        return (UniPrefStore.getInstance().getScreenWidth() - 5 * NotificationHelper.baseSize) / 4;
    }

    public static int getBaseSize() {
        return NotificationHelper.baseSize;
    }
}
