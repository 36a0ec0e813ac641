/*
 * Delete button handler. Without confirmation it finishes the host activity with a result at once.
 * With confirmation it shows DeleteConfirmDialog, and the page handles that dialog's button click
 * in handleIntent.
 */
package unnamed;

import android.view.View;

import com.vallenix.android.uni.activity.addon.ImageGalleryActivity;

final class DeleteClickListener implements View.OnClickListener {

    final ImageGalleryFragment owner;

    DeleteClickListener(ImageGalleryFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        if (!owner.deleteConfirm) {
            ImageGalleryHost activity = (ImageGalleryHost) owner.getActivity();
            ImageGalleryActivity.ImageGalleryItem item = owner.galleryItem;
            activity.finishWithResult();
        } else {
            owner.controller.showDialog(DeleteConfirmDialog.class, null);
        }
    }
}
