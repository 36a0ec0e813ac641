/*
 * Click handler shared by an upload group's items. Unless any item is still uploading, it opens
 * the gallery at the clicked item's position in the group.
 */
package unnamed;

import com.vallenix.android.uni.activity.addon.ImageGalleryActivity.ImageGalleryData;

final class ImageItemClickListener implements ImageItemDelegate {
    final ImageUploadGroup outer;

    ImageItemClickListener(ImageUploadGroup outer) {
        this.outer = outer;
    }

    @Override
    public final void onImageClick(ImageItemView itemView) {
        if (!outer.isUploading()) {
            ImageGalleryData galleryData = outer.getGalleryData();
            // indexOf gives -1 for a view that is not in the group's list.
            galleryData.setIndex(outer.itemViews.indexOf(itemView));
            Navigator.startImageGallery(outer.getActivity(), galleryData, false, true, false);
        }
    }
}
