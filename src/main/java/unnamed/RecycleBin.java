/*
 * Holds discarded views in a SparseArray for reuse and hands them back oldest first.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;

import us.feras.ecogallery.EcoGalleryAbsSpinner;

public final class RecycleBin {
    public SparseArray<View> scrapViews;
    final EcoGalleryAbsSpinner spinner;

    public RecycleBin(EcoGalleryAbsSpinner spinner) {
        this.spinner = spinner;
        this.scrapViews = new SparseArray<>();
    }

    /**
     * The key is one above the highest key in use, so keys follow insertion order.
     */
    public final void addScrapView(View scrap) {
        int size = this.scrapViews.size();
        // Keys {2, 3} put the next view at key 4. Keys only grow while the bin holds views, and an
        // empty bin restarts at key 0.
        this.scrapViews.put(size == 0 ? 0 : this.scrapViews.keyAt(size - 1) + 1, scrap);
    }

    public final View getScrapView() {
        if (this.scrapViews.size() <= 0) {
            return null;
        }
        // SparseArray keeps its keys sorted, so index 0 is the lowest key, which is the earliest
        // view still stored.
        View viewToReuse = this.scrapViews.valueAt(0);
        int index = this.scrapViews.keyAt(0);
        if (viewToReuse != null) {
            this.scrapViews.delete(index);
        }
        return viewToReuse;
    }
}
