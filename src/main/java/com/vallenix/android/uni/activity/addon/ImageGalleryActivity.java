/*
 * Shows a full-screen, swipeable pager of images described by a JSON intent extra, and can return
 * an edited list to the caller. onCreate reads the flag extras, parses the list and the optional
 * comment, and finishes at once when no list results. The pager's adapter is given the activity as
 * its host, and static accessors expose the list and flags to other classes. The host callbacks
 * either save the current image or remove it and send the shortened list back. ImageGalleryData
 * holds the items and starting index, and ImageGalleryItem describes one image, either local or
 * uploaded.
 */
package com.vallenix.android.uni.activity.addon;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.s.homework.Comment;
import com.vallenix.android.uni.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseApiUrls;
import unnamed.ImageCache;
import unnamed.ImageGalleryHost;
import unnamed.ImageGalleryPagerAdapter;
import unnamed.ImageSaveUtils;
import unnamed.JsonParser;
import unnamed.Logger;

/**
 * Pages through images full screen, starting at the data's index. Extras: "image_gallery_data"
 * (JSON), "deletable", "savable", "delete_confirm" and, for a homework image, "comment" (JSON).
 * Deleting an image returns the remaining images as "image_gallery_data".
 */
public class ImageGalleryActivity extends BaseActivity implements ImageGalleryHost {
    private ViewPager pager;
    private ImageGalleryPagerAdapter adapter;
    private ImageGalleryData itemList;
    private boolean deletable;
    private boolean savable;
    private boolean deleteConfirm;
    private Comment comment;

    /**
     * No layout resource is given here; onCreate sets a pager built in code as the content view
     * instead.
     */
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        deletable = intent.getBooleanExtra("deletable", false);
        savable = intent.getBooleanExtra("savable", false);
        deleteConfirm = intent.getBooleanExtra("delete_confirm", false);
        // A failure in either parse is only logged. If the list failed, itemList stays null and
        // the activity finishes below. If only the comment failed, the gallery opens without a
        // comment.
        try {
            itemList = JsonParser.parse(intent.getStringExtra("image_gallery_data"), ImageGalleryData.class);
            if (intent.hasExtra("comment")) {
                comment = JsonParser.parse(intent.getStringExtra("comment"), Comment.class);
            }
        } catch (Exception e) {
            Logger.error(this, "", e);
        }
        if (itemList == null) {
            finish();
            return;
        }
        pager = new ViewPager(this);
        // The adapter works with a fragment manager, and fragment pages attach to their container
        // by id, so a pager built in code needs a generated id.
        pager.setId(View.generateViewId());
        pager.setBackgroundColor(0xff000000);
        setContentView(pager);
        adapter = new ImageGalleryPagerAdapter(this, getSupportFragmentManager());
        pager.setAdapter(adapter);
        // Called after setAdapter so the pages exist. ViewPager clamps an index outside the list
        // to the nearest page.
        pager.setCurrentItem(itemList.getIndex());
    }

    /**
     * Static getters that take the activity let other classes read its private state without
     * instance accessors.
     */
    public static ImageGalleryData getItemList(ImageGalleryActivity activity) {
        return activity.itemList;
    }

    public static boolean isDeletable(ImageGalleryActivity activity) {
        return activity.deletable;
    }

    public static boolean isSavable(ImageGalleryActivity activity) {
        return activity.savable;
    }

    public static boolean isDeleteConfirm(ImageGalleryActivity activity) {
        return activity.deleteConfirm;
    }

    /**
     * Saves the item's full-size image, when it has been loaded, to the album.
     */
    @Override
    public void openImage(ImageGalleryItem galleryItem) {
        // The full-size key is the base url resized to 2048 by 2048. Only a bitmap already cached
        // under that exact url is saved, so a tap before that size has loaded does nothing.
        String url = BaseApiUrls.buildResizedImageUrl(galleryItem.getBaseUrl(), 2048, 2048, true);
        Bitmap bitmap = ImageCache.getInstance().getCachedBitmap(url);
        if (bitmap != null) {
            ImageSaveUtils.saveImageToAlbum(this, bitmap, null);
        }
    }

    /**
     * Drops the image on screen and returns the rest.
     */
    @Override
    public void finishWithResult() {
        // Removes by pager position, which relies on pages matching list indexes one to one. An
        // out-of-range position is ignored, and the stored starting index is left unchanged.
        itemList.removeItem(pager.getCurrentItem());
        Intent data = new Intent();
        // Uses the same extra key the list was read from, so the caller can parse the result the
        // same way it built the input.
        data.putExtra("image_gallery_data", itemList.writeJson());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public Comment getCurrentComment() {
        return comment;
    }

    /**
     * The images of a gallery and the one to show first.
     */
    public static class ImageGalleryData extends BaseData {
        private List<ImageGalleryItem> items;
        /**
         * The page shown first. It is not adjusted when items are removed.
         */
        private int index;

        public ImageGalleryData() {
            this(0);
        }

        public ImageGalleryData(int capacity) {
            items = new ArrayList<ImageGalleryItem>(capacity);
        }

        public void addItem(ImageGalleryItem item) {
            items.add(item);
        }

        public ImageGalleryItem getItem(int i) {
            return items.get(i);
        }

        public int getCount() {
            return items.size();
        }

        /**
         * Matching goes through ImageGalleryItem.equals, so a copy parsed from JSON still finds
         * its counterpart in the list.
         */
        public int indexOfItem(ImageGalleryItem item) {
            return items.indexOf(item);
        }

        /**
         * Indexes outside 0 to size-1 are ignored, so removing from an empty list is a no-op.
         */
        public void removeItem(int i) {
            if (i >= 0 && i < items.size()) {
                items.remove(i);
            }
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }

    /**
     * One image: a local uri still to upload, or an uploaded image's id and urls.
     */
    public static class ImageGalleryItem extends BaseData {
        public enum Status {
            NONE, UPLOADING, UPLOADED
        }

        private String uriString;
        private String imageId;
        private String baseUrl;
        private String previewUrl;
        private Status status = Status.NONE;
        private boolean showUploadedIcon;

        public String getUriString() {
            return uriString;
        }

        public void setUriString(String uriString) {
            this.uriString = uriString;
        }

        public String getImageId() {
            return imageId;
        }

        public void setImageId(String imageId) {
            this.imageId = imageId;
        }

        public String getBaseUrl() {
            return baseUrl;
        }

        public void setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
        }

        public String getPreviewUrl() {
            return previewUrl;
        }

        public void setPreviewUrl(String previewUrl) {
            this.previewUrl = previewUrl;
        }

        public Status getStatus() {
            return status;
        }

        public void setStatus(Status status) {
            this.status = status;
        }

        public boolean isShowUploadedIcon() {
            return showUploadedIcon;
        }

        public void setShowUploadedIcon(boolean showUploadedIcon) {
            this.showUploadedIcon = showUploadedIcon;
        }

        @Override
        public boolean equals(Object o) {
            // instanceof also rejects null, so equals(null) returns false.
            if (!(o instanceof ImageGalleryItem)) {
                return false;
            }
            ImageGalleryItem other = (ImageGalleryItem) o;
            // Only the uri, image id and base url count. The preview url, status and icon flag are
            // ignored, so changing an item's status does not change which items it equals.
            return eq(uriString, other.uriString) && eq(imageId, other.imageId) && eq(baseUrl, other.baseUrl);
        }

        @Override
        public int hashCode() {
            // Null parts become the text null, which is consistent with eq treating two nulls as
            // equal. For example, uri a with no id or url hashes the string a|null|null.
            return (uriString + "|" + imageId + "|" + baseUrl).hashCode();
        }

        private static boolean eq(String a, String b) {
            return a == null ? b == null : a.equals(b);
        }
    }
}
