/*
 * Keeps a row of image upload tiles in a given container. addItem appends a tile with an 8dp right
 * margin and records it, so getItem, getCount and clear work only on the tiles added here.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of up to four square image tiles in a container.
 */
public class ImageGridLayout {
    private final Activity activity;
    private final LinearLayout container;
    private final List<ImageUploadItemView> items = new ArrayList<ImageUploadItemView>();

    public ImageGridLayout(Activity activity, LinearLayout container) {
        this.activity = activity;
        this.container = container;
    }

    /**
     * The side of one tile in pixels: a quarter of the screen width less the gaps.
     */
    public static int nextId() {
        // The screen has four tiles and five 8dp gaps. If 8dp is 24px on a 1080px screen, the side
        // is (1080 - 120) / 4 = 240.
        int margin = DensityUtils.dpToPx(8);
        return (Resources.getSystem().getDisplayMetrics().widthPixels - 5 * margin) / 4;
    }

    public ImageUploadItemView addItem(int width, int height) {
        ImageUploadItemView itemView = new ImageUploadItemView(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.rightMargin = DensityUtils.dpToPx(8);
        container.addView(itemView, params);
        items.add(itemView);
        return itemView;
    }

    /**
     * The index must be below getCount(), or List.get throws IndexOutOfBoundsException.
     */
    public ImageUploadItemView getItem(int index) {
        return items.get(index);
    }

    public int getCount() {
        return items.size();
    }

    public void clear() {
        // Removes from the container only tiles this class added, then forgets them.
        for (ImageUploadItemView item : items) {
            container.removeView(item);
        }
        items.clear();
    }
}
