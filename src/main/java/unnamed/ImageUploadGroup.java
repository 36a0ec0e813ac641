/*
 * Upload manager for a group of image item views. uploadPending sends every item whose status is
 * NONE in one batch request, and the request callbacks move items to UPLOADED or back to NONE.
 * Item status drives the whole flow: UPLOADING is set as an image is added to a request, and
 * UPLOADED once an id comes back. The uploading flag keeps a second batch from starting while one
 * is in flight, and callback is told when each request starts and finishes. The static helpers
 * find items by uri for both this class and ImageUploadRetryApi.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.exception.ApiException;
import com.vallenix.android.s.data.addon.ImageMeta;
import com.vallenix.android.uni.activity.addon.ImageGalleryActivity.ImageGalleryItem.Status;

import info.app.client.R;

import java.io.IOException;
import java.io.InputStream;

public final class ImageUploadGroup extends ImageGroup {
    /**
     * One instance is shared by every item view, so any item click opens the gallery.
     */
    private ImageItemDelegate itemDelegate = new ImageItemClickListener(this);
    public String uploadTag;
    public UploadCallback callback;
    /**
     * Set when uploadPending starts a batch; it is cleared in that request's onFinish, or by
     * ImageUploadRetryApi after a failure.
     */
    boolean uploading;

    static void resetUploadState(ImageUploadGroup group, Uri uri) {
        // Every item whose uri matches is reset, so duplicates are all affected; uri must be
        // non-null.
        for (ImageUploadItemView itemView : group.itemViews) {
            if (uri.equals(itemView.getUri())) {
                itemView.item.setStatus(Status.NONE);
                itemView.progressBar.setVisibility(View.GONE);
                itemView.uploadedIcon.setVisibility(View.GONE);
            }
        }
    }

    static void markUploaded(ImageUploadGroup group, Uri uri, String imageId) {
        for (ImageUploadItemView itemView : group.itemViews) {
            if (uri.equals(itemView.getUri())) {
                itemView.markUploaded(imageId);
            }
        }
    }

    // Puts the local bitmap into the image cache under the uploaded image's urls
    static void cacheUploadedImage(ImageUploadGroup group, Uri uri, String imageId) {
        try {
            DeviceConfig.getInstance();
            // The preview width is the screen width minus one margin on each side, for example
            // 1080 - 2 * 20 = 1040. The local bitmap is stored under resized urls built the same
            // way loadRemoteImage builds its url.
            int width = DeviceConfig.getScreenWidth() - itemMargin * 2;
            String baseUrl = BaseApiUrls.getImageUrl(imageId);
            String previewUrl = BaseApiUrls.buildResizedImageUrl(baseUrl, width, 0, false);
            Bitmap preview = BitmapLoader.loadScaledBitmap(uri, width, 2048, true);
            ImageCache.getInstance().putBoth(previewUrl, preview);
            String thumbnailUrl = BaseApiUrls.buildResizedImageUrl(baseUrl, getThumbnailSize(), getThumbnailSize(), false);
            Bitmap thumbnail = BitmapLoader.loadScaledBitmap(uri, getThumbnailSize(), getThumbnailSize(), false);
            ImageCache.getInstance().putBoth(thumbnailUrl, thumbnail);
        } catch (Throwable e) {
            Logger.logError(group, "", e);
        }
    }

    public ImageUploadGroup(FbActivity activity, LinearLayout container, String uploadTag) {
        super(activity, container);
        this.uploadTag = uploadTag;
    }

    @Override
    public final ImageUploadItemView createItemView(int degree, int index) {
        ImageUploadItemView imageItemView = super.createItemView(degree, index);
        // Every item the group creates gets the shared click listener.
        imageItemView.setDelegate(itemDelegate);
        return imageItemView;
    }

    public final void uploadPending() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.show(R.string.tip_image_upload_network_unavailable);
        } else if (!uploading && !allUploaded()) {
            Logger.debug(this, "reload");
            uploading = true;
            UploadImageApi uploadImageApi = new UploadImageApi(uploadTag) {
                @Override
                protected final void onSuccess(Object result) {
                    ImageMeta[] metas = (ImageMeta[]) result;
                    // The i-th returned meta is paired with the i-th image added to the request,
                    // so the order of adding matters.
                    for (int i = 0; i < metas.length; i++) {
                        markUploaded(ImageUploadGroup.this, getImageUri(i), metas[i].getImageId());
                        cacheUploadedImage(ImageUploadGroup.this, getImageUri(i), metas[i].getImageId());
                    }
                }

                private void resetAllItems() {
                    for (int i = 0; i < imageUris.size(); i++) {
                        resetUploadState(ImageUploadGroup.this, getImageUri(i));
                    }
                }

                @Override
                protected final boolean onOutOfMemory() {
                    resetAllItems();
                    ToastUtils.show(R.string.tip_image_upload_out_of_memory);
                    return true;
                }

                @Override
                protected final void onFailed(ApiException error) {
                    // After returning the items to NONE, it calls uploadPending at once to try
                    // again.
                    super.onFailed(error);
                    resetAllItems();
                    uploadPending();
                }

                @Override
                protected final void onStart() {
                    super.onStart();
                    callback.onStart();
                }

                @Override
                protected final void onFinish() {
                    super.onFinish();
                    callback.onFinish();
                    // Clearing the flag lets the next uploadPending call start a new batch.
                    uploading = false;
                }
            };

            boolean uploaded = false;
            // Only NONE items are added, and the request runs only if at least one was added.
            for (int i = 0; i < itemViews.size(); i++) {
                ImageUploadItemView itemView = itemViews.get(i);
                if (itemView.item.getStatus() == Status.NONE) {
                    Logger.trace(this);
                    uploadItem(uploadImageApi, itemView);
                    uploaded = true;
                }
            }
            if (uploaded) {
                uploadImageApi.execute(getActivity());
            }
        }
    }

    public final void uploadItem(UploadImageApi uploadImageApi, final ImageUploadItemView itemView) {
        // Status and progress are set before the bitmap loads, so isUploading already counts this
        // item; on IOException both are reverted and the item is left out of the request.
        itemView.item.setStatus(Status.UPLOADING);
        itemView.progressBar.setVisibility(View.VISIBLE);

        try {
            Bitmap bmp = BitmapLoader.loadBitmap(itemView.getUri());
            InputStream inputStream = BaseActivityHelper.compressBitmap(getActivity(), bmp);
            uploadImageApi.addImage(itemView.getUri(), inputStream);
        } catch (IOException e) {
            Logger.logError(this, "", e);
            itemView.item.setStatus(Status.NONE);
            itemView.progressBar.setVisibility(View.GONE);
        }
    }

    public final boolean allUploaded() {
        // An empty group counts as all uploaded.
        for (ImageUploadItemView itemView : itemViews) {
            if (itemView.item.getStatus() != Status.UPLOADED) {
                return false;
            }
        }
        return true;
    }

    public final boolean isUploading() {
        for (ImageUploadItemView itemView : itemViews) {
            if (itemView.item.getStatus() == Status.UPLOADING) {
                return true;
            }
        }
        return false;
    }

}
