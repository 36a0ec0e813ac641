/*
 * Pager adapter over ImageGalleryActivity's item list. The count and item lookups read the list on
 * each call, and each page is a new ImageGalleryFragment carrying the activity's delete, save and
 * delete-confirm options. getItemPosition matches a fragment's galleryItem back to the list, so
 * edits to the list move or drop pages.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.vallenix.android.uni.activity.addon.ImageGalleryActivity;

public final class ImageGalleryPagerAdapter extends FragmentStatePagerAdapter {
    final ImageGalleryActivity activity;

    public ImageGalleryPagerAdapter(ImageGalleryActivity imageGalleryActivity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = imageGalleryActivity;
    }

    @Override
    public final Fragment getItem(int i) {
        // i is the page position and indexes straight into the item list.
        return ImageGalleryFragment.newInstance(ImageGalleryActivity.getItemList(this.activity).getItem(i), ImageGalleryActivity.isDeletable(this.activity), ImageGalleryActivity.isSavable(this.activity), ImageGalleryActivity.isDeleteConfirm(this.activity));
    }

    @Override
    public final int getCount() {
        return ImageGalleryActivity.getItemList(this.activity).getCount();
    }

    /**
     * Items no longer in the list have their pages dropped, and
     * the rest move to their current index.
     */
    @Override
    public final int getItemPosition(Object object) {
        int indexOfItem = ImageGalleryActivity.getItemList(this.activity).indexOfItem(((ImageGalleryFragment) object).galleryItem);
        return indexOfItem < 0 ? POSITION_NONE : indexOfItem;
    }
}
