/*
 * Shows a photo answer's images as full-width thumbnails in container, with items kept in the same
 * order as the container's views so that a tapped thumbnail's place in items becomes the gallery's
 * start index. Thumbnails come either from a list of given items or from the results of an
 * UploadTask. Each thumbnail downloads its bitmap on a background task and sets it on the UI
 * thread. reset clears the list and the views together, so showImages replaces whatever was shown
 * before.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.s.data.addon.ImageMeta;
import com.vallenix.android.s.data.question.ImageAnswer;
import com.vallenix.android.s.homework.Comment;
import com.vallenix.android.uni.activity.addon.ImageGalleryActivity;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The photos of a photo answer as a row of thumbnails in container. Uploads go to uploadUrl; each
 * uploaded image is reported to callback. A tap opens the gallery, which may delete when editable.
 */
public final class PhotoManager {
    /**
     * Receives the images an upload stored and the ids of images long-pressed in an editable
     * manager.
     */
    public interface Callback {
        void onImageAdded(String imageId, int height, int width, long length);

        void onImageRemoved(String imageId);

        Comment getComment();
    }

    /**
     * Set by the owner. While it is null, long presses report nothing. UploadTask reports to its
     * own callback, not to this field.
     */
    public Callback callback;
    private final FbActivity activity;
    private final LinearLayout container;
    private final String uploadUrl;
    private final boolean editable;
    /**
     * Kept in step with the container's children, so an index here is also the gallery index.
     */
    private final List<ImageAnswer.ImageItem> items = new ArrayList<ImageAnswer.ImageItem>();
    private Map<String, String> scratches;

    public PhotoManager(FbActivity activity, LinearLayout container, String uploadUrl, boolean editable) {
        this.activity = activity;
        this.container = container;
        this.uploadUrl = uploadUrl;
        this.editable = editable;
    }

    public final FbActivity getActivity() {
        return activity;
    }

    /**
     * Clears the list and the views together so that the two stay aligned.
     */
    public final void reset() {
        items.clear();
        container.removeAllViews();
    }

    public final void addImages(List<ImageAnswer.ImageItem> images) {
        for (ImageAnswer.ImageItem item : images) {
            addThumbnail(item);
        }
    }

    /** Shows the images again; scratches are the teacher's marks keyed by image id. */
    public final void showImages(List<ImageAnswer.ImageItem> images, Map<String, String> scratches) {
        this.scratches = scratches;
        reset();
        addImages(images);
    }

    /**
     * Adds the item to items and its view to container in one step, then loads the bitmap from the
     * user image url. If the load fails, the error is logged and the view stays blank.
     */
    private void addThumbnail(final ImageAnswer.ImageItem item) {
        items.add(item);
        final ImageView view = new ImageView(activity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dpToPx(160));
        params.bottomMargin = DensityUtils.dpToPx(8);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        view.setTag(item.getImageId());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is looked up at click time. A thumbnail tapped after reset is no
                // longer in items and gets -1, which openGallery turns into 0.
                openGallery(items.indexOf(item));
            }
        });
        if (editable) {
            // Only reports the id; items and the view are left unchanged here. Returning true
            // consumes the press, so no click follows it.
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (callback != null) {
                        callback.onImageRemoved(item.getImageId());
                    }
                    return true;
                }
            });
        }
        container.addView(view, params);
        // Decoding runs off the UI thread, and onPostExecute sets the result on the UI thread.
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                try {
                    InputStream in = new URL(BaseApiUrls.getUserImageUrl(item.getImageId())).openStream();
                    try {
                        return BitmapFactory.decodeStream(in);
                    } finally {
                        in.close();
                    }
                } catch (Exception e) {
                    Logger.error(PhotoManager.this, "", e);
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (bitmap != null) {
                    view.setImageBitmap(bitmap);
                }
            }
        }.execute();
    }

    /**
     * Rebuilds the gallery data from every item on each open. Example: with items a, b and c and b
     * tapped, the gallery gets three items and starts at index 1.
     */
    private void openGallery(int index) {
        ImageGalleryActivity.ImageGalleryData data = new ImageGalleryActivity.ImageGalleryData(items.size());
        for (ImageAnswer.ImageItem item : items) {
            ImageGalleryActivity.ImageGalleryItem galleryItem = new ImageGalleryActivity.ImageGalleryItem();
            galleryItem.setImageId(item.getImageId());
            galleryItem.setBaseUrl(BaseApiUrls.getUserImageUrl(item.getImageId()));
            data.addItem(galleryItem);
        }
        data.setIndex(Math.max(index, 0));
        Navigator.startImageGallery(activity, data, !editable, editable, editable);
    }

    /** Uploads the added images and shows and reports each one the server stored. */
    public final class UploadTask extends UploadImageApi {
        /**
         * May be null. It is separate from the outer public callback field.
         */
        private final Callback uploadCallback;

        public UploadTask(Callback uploadCallback) {
            // UploadTask is an inner class, so it reads the outer manager's uploadUrl.
            super(uploadUrl);
            this.uploadCallback = uploadCallback;
        }

        @Override
        protected final void onSuccess(Object result) {
            // metas runs parallel to the images of this upload, so index i also selects
            // getImageUri(i). Null entries are skipped.
            ImageMeta[] metas = (ImageMeta[]) result;
            for (int i = 0; i < metas.length; i++) {
                if (metas[i] == null) {
                    continue;
                }
                int width = 0;
                int height = 0;
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Reads only the image's size without decoding its pixels. If reading fails,
                    // width and height stay 0.
                    options.inJustDecodeBounds = true;
                    InputStream in = activity.getContentResolver().openInputStream(getImageUri(i));
                    BitmapFactory.decodeStream(in, null, options);
                    in.close();
                    width = options.outWidth;
                    height = options.outHeight;
                } catch (Exception e) {
                    Logger.error(PhotoManager.this, "", e);
                }
                // The length is 0 both in the item and in the report.
                ImageAnswer.ImageItem item = new ImageAnswer.ImageItem(metas[i].getImageId(), height, width, 0);
                // The thumbnail is added before the callback hears of the image.
                addThumbnail(item);
                if (uploadCallback != null) {
                    uploadCallback.onImageAdded(item.getImageId(), height, width, 0);
                }
            }
        }
    }
}
