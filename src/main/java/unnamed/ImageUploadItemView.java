/*
 * Upload tile showing one image, read either from a local uri or by id from the server, with a
 * progress bar while uploading and a success icon once uploaded. Its item starts with status NONE
 * and the icon enabled. The upload group changes the status and the visibility of progressBar and
 * uploadedIcon, which is why those fields are package-visible.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.vallenix.android.common.ui.AsyncImageView;
import com.vallenix.android.common.ui.AsyncImageViewMode;
import com.vallenix.android.uni.activity.addon.ImageGalleryActivity.ImageGalleryItem;
import com.vallenix.android.uni.activity.addon.ImageGalleryActivity.ImageGalleryItem.Status;

import info.app.client.R;

public class ImageUploadItemView extends ImageItemView {
    @ViewId(R.id.async_image) public AsyncImageView imageView;
    @ViewId(R.id.image_uploaded) ImageView uploadedIcon;
    @ViewId(R.id.progress_bar) View progressBar;

    public ImageUploadItemView(Context context) {
        this(context, true);
    }

    public ImageUploadItemView(Context context, boolean clickable) {
        super(context);
        // imageView is already injected here, so initView must run inside the superclass
        // constructor; the injected fields have no initializers that would reset them afterwards.
        imageView.setClickable(clickable);
    }

    @Override
    protected final void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        inflater.inflate(R.layout.view_upload_image, this, true);
        ViewInjector.injectViews(this, this);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Clicks are forwarded only once a delegate has been set.
                if (delegate != null) {
                    delegate.onImageClick(ImageUploadItemView.this);
                }
            }
        });
        imageView.setAdjustViewBounds(true);
        imageView.onLoadError();
        item = new ImageGalleryItem();
        item.setStatus(Status.NONE);
        item.setShowUploadedIcon(true);
    }

    public final void bindItem(ImageGalleryItem item, int maxWidth, int maxHeight) {
        this.item = item;
        // A local uri takes precedence over a remote id, and items already UPLOADED also show the
        // uploaded state.
        if (!TextUtils.isEmpty(item.getUriString())) {
            loadLocalImage(item.getUriString(), maxWidth, maxHeight);
        } else {
            loadRemoteImage(item.getImageId(), item.getBaseUrl(), maxWidth, maxHeight);
        }
        if (item.getStatus() == Status.UPLOADED) {
            markUploaded(item.getImageId());
        }
    }

    public final void loadLocalImage(String uriString, int maxWidth, int maxHeight) {
        item.setUriString(uriString);
        Uri uri = Uri.parse(uriString);
        imageView.setPreviewImage(R.drawable.default_img_bg);
        imageView.mode = AsyncImageViewMode.LOCAL;
        // The cache key combines the uri with the size limits, so the same file at another size is
        // cached separately; a hit is shown at once and reported as a finished load.
        String cacheKey = BaseActivityHelper.buildLocalImageKey(uri, maxWidth, maxHeight, false);
        Bitmap bitmap = AsyncImageView.getImageCache().getCachedBitmap(cacheKey);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            imageView.onLoadFinished(true);
        } else {
            imageView.executeTask(new LocalImageLoadTask(imageView, imageView, uri, maxWidth, maxHeight));
        }
        // previewUrl holds the cache key for local images and the resized url for remote ones.
        item.setPreviewUrl(cacheKey);
    }

    public final void loadRemoteImage(String imageId, String baseUrl, int maxWidth, int maxHeight) {
        item.setImageId(imageId);
        item.setBaseUrl(baseUrl);
        String imageUrl = BaseApiUrls.buildResizedImageUrl(baseUrl, maxWidth, maxHeight, false);
        imageView.loadImage(imageUrl, R.drawable.default_img_bg);
        item.setPreviewUrl(imageUrl);
        // Remote images already have an id, so they are marked uploaded at once.
        markUploaded(imageId);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setImageLoadedCallback(ImageLoadCallback imageLoadedCallback) {
        imageView.setImageLoadedCallback(imageLoadedCallback);
    }

    public void setShowUploadedIcon(boolean showUploadedIcon) {
        item.setShowUploadedIcon(showUploadedIcon);
    }

    public final void markUploaded(String imageId) {
        item.setStatus(Status.UPLOADED);
        // The icon and progress bar change only when showUploadedIcon is set, but the status and
        // id are stored either way.
        if (item.isShowUploadedIcon()) {
            progressBar.setVisibility(View.GONE);
            uploadedIcon.setVisibility(View.VISIBLE);
        }
        item.setImageId(imageId);
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        getThemePlugin().applyImageResource(uploadedIcon, R.drawable.icon_upload_success);
    }

}
