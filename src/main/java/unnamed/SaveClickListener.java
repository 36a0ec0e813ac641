/*
 * Save button handler that asks the host activity to open the page's gallery item.
 */
package unnamed;

import android.view.View;

final class SaveClickListener implements View.OnClickListener {

    final ImageGalleryFragment owner;

    SaveClickListener(ImageGalleryFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        ((ImageGalleryHost) owner.getActivity()).openImage(owner.galleryItem);
    }

}
