/*
 * Shows a row of image items in a container and opens a gallery when one is tapped. setImages
 * clears the previous items and views, then creates one item per URL through the subclass's
 * createItem. The click delegate turns the items into gallery data, positions it at the tapped
 * item and hands it to openGallery.
 */
package unnamed;

import android.widget.LinearLayout;

import com.vallenix.android.uni.activity.addon.ImageGalleryActivity.ImageGalleryData;

import info.o2147.zfd903g.R;

import java.util.ArrayList;
import java.util.List;

public abstract class GalleryImageHolder implements ActivityCallbacks {
    @ViewId(R.id.container_image)
    public LinearLayout imageContainer;
    public List<GalleryItemView> items;
    public ImageItemDelegate itemListener = new ImageItemDelegate() {
        @Override
        public final void onImageClick(ImageItemView itemView) {
            // Gallery entries follow the order of items. indexOf gives -1 for a view that is not
            // in the list.
            ImageGalleryData data = new ImageGalleryData(items.size());
            for (GalleryItemView vi : items) {
                data.addItem(vi.getData());
            }
            data.setIndex(items.indexOf(itemView));
            openGallery(data);
        }
    };

    public final void setImages(List<String> urls) {
        // Items are square: the same computed width is passed for both sides.
        int width = GalleryItemView.getItemWidth();
        if (items == null) {
            items = new ArrayList<GalleryItemView>();
        } else {
            items.clear();
            this.imageContainer.removeAllViews();
        }
        for (String url : urls) {
            GalleryItemView galleryItemView = createItem(width, width);
            galleryItemView.item.setBaseUrl(url);
            galleryItemView.item.setPreviewUrl(url);
            galleryItemView.imageView.loadImage(url, R.drawable.default_img_bg);
        }
    }

    protected abstract void openGallery(ImageGalleryData data);

    protected abstract GalleryItemView createItem(int width, int height);

}
