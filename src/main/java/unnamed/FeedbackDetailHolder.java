/*
 * View holder for one feedback comment row: ViewInjector fills the four text views from their
 * ViewId annotations, and the image strip inherited from GalleryImageHolder is filled through
 * createItem. openGallery starts the image gallery from the stored context, which therefore has to
 * be an Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallenix.android.uni.activity.addon.ImageGalleryActivity;

import info.app.resources.R;

final class FeedbackDetailHolder extends GalleryImageHolder {
    final FeedbackDetailAdapter adapter;
    @ViewId(R.id.feedback_description)
    TextView description;
    @ViewId(R.id.feedback_signature)
    TextView signature;
    @ViewId(R.id.feedback_time)
    TextView time;
    @ViewId(R.id.feedback_title)
    TextView title;
    private Context context;

    public FeedbackDetailHolder(FeedbackDetailAdapter adapter, Context context) {
        this.adapter = adapter;
        this.context = context;
    }

    @Override
    protected final GalleryItemView createItem(int itemWidth, int itemHeight) {
        // Each item is added to imageContainer with a left margin of GalleryItemView.getBaseSize()
        // and is also recorded in items.
        final GalleryItemView item = new GalleryItemView(this.context);
        item.setDelegate(itemListener);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, itemHeight);
        layoutParams.setMargins(GalleryItemView.getBaseSize(), 0, 0, 0);
        this.imageContainer.addView(item, layoutParams);
        this.items.add(item);
        final ImageView imageView = item.getImageView();
        // The image view is stretched to fill the whole item before the load callback is attached.
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        item.setImageLoadedCallback(new CenterCropLoadCallback(imageView));
        return item;
    }

    @Override
    protected final void openGallery(ImageGalleryActivity.ImageGalleryData galleryData) {
        Navigator.startImageGallery((Activity) this.context, galleryData, false, false, false);
    }
}
