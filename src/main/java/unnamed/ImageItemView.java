/*
 * Base tile for gallery images. It holds the item data and the delegate that receives clicks,
 * while subclasses inflate the layout and fill item.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.vallenix.android.common.ui.container.FbRelativeLayout;
import com.vallenix.android.uni.activity.addon.ImageGalleryActivity.ImageGalleryItem;

public abstract class ImageItemView extends FbRelativeLayout {
    public ImageGalleryItem item;

    protected ImageItemDelegate delegate;

    public ImageItemView(Context context) {
        super(context);
    }

    public Uri getUri() {
        // Returns null when the uri string is null or empty; item must be set before this or any
        // other getter is called.
        return TextUtils.isEmpty(item.getUriString()) ? null : Uri.parse(item.getUriString());
    }

    public String getImageId() {
        return item.getImageId();
    }

    public ImageGalleryItem getData() {
        return item;
    }

    public boolean isValid() {
        // The default here is false; UploadImageAnswerView overrides it.
        return false;
    }

    public void setDelegate(ImageItemDelegate delegate) {
        this.delegate = delegate;
    }
}
