package unnamed;

import android.widget.LinearLayout;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.uni.activity.addon.ImageGalleryActivity.ImageGalleryData;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of square image tiles in a container; a tap on a tile opens all of them in the gallery.
 */
public class ImageGroup {
    /** The gap between tiles and at the screen's edges, in pixels. */
    static final int itemMargin = DensityUtils.dpToPx(8);

    private final FbActivity activity;
    private final LinearLayout container;
    final List<ImageUploadItemView> itemViews = new ArrayList<ImageUploadItemView>();

    public ImageGroup(FbActivity activity, LinearLayout container) {
        this.activity = activity;
        this.container = container;
    }

    /** The side of one tile: four tiles and five gaps fill the screen width. */
    static int getThumbnailSize() {
        return (DeviceConfig.getScreenWidth() - 5 * itemMargin) / 4;
    }

    public FbActivity getActivity() {
        return activity;
    }

    /** Adds a tile of the given size at the end of the row. */
    public ImageUploadItemView createItemView(int width, int height) {
        ImageUploadItemView itemView = new ImageUploadItemView(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        params.rightMargin = itemMargin;
        container.addView(itemView, params);
        itemViews.add(itemView);
        return itemView;
    }

    public ImageGalleryData getGalleryData() {
        ImageGalleryData data = new ImageGalleryData(itemViews.size());
        for (ImageUploadItemView itemView : itemViews) {
            data.addItem(itemView.getData());
        }
        return data;
    }
}
