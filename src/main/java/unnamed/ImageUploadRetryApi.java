/*
 * Upload request for a single image, bound to an upload group. It handles only the first image it
 * holds. After a successful finish it hands control back to the group's uploadPending so that the
 * remaining NONE items get sent.
 */
package unnamed;

import com.vallenix.android.common.exception.ApiException;
import com.vallenix.android.s.data.addon.ImageMeta;

import info.app.client.R;

public final class ImageUploadRetryApi extends UploadImageApi {
    final ImageUploadGroup outer;

    public ImageUploadRetryApi(ImageUploadGroup outer, String tag) {
        super(tag);
        this.outer = outer;
    }

    @Override
    protected final void onSuccess(Object result) {
        ImageMeta[] metas = (ImageMeta[]) result;
        // Only the first image and the first meta are read, and an empty result changes nothing.
        if (metas.length > 0) {
            ImageUploadGroup.markUploaded(outer, getImageUri(0), metas[0].getImageId());
            ImageUploadGroup.cacheUploadedImage(outer, getImageUri(0), metas[0].getImageId());
        }
    }

    private void resetFailedItem() {
        ImageUploadGroup.resetUploadState(outer, getImageUri(0));
    }

    @Override
    protected final boolean onOutOfMemory() {
        resetFailedItem();
        ToastUtils.show(R.string.tip_image_upload_out_of_memory);
        return true;
    }

    @Override
    protected final void onFailed(ApiException error) {
        super.onFailed(error);
        resetFailedItem();
    }

    @Override
    protected final void onStart() {
        super.onStart();
        outer.callback.onStart();
    }

    @Override
    protected final void onFinish() {
        super.onFinish();
        outer.callback.onFinish();
        // After a failure the group's flag is cleared and nothing more is sent; otherwise
        // uploadPending goes on with the next pending items.
        if (failed) {
            outer.uploading = false;
        } else {
            outer.uploadPending();
        }
    }

}
