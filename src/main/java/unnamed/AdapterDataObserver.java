/*
 * Keeps an EcoGalleryAdapterView in step with its adapter by writing the view's fields directly.
 * onInvalidated marks the data changed and saves instance state when ids are stable. It then
 * clears the counts and the selection. A later onChanged that sees the item count rise from zero
 * restores that saved state once. Otherwise onChanged records sync data (row id, position, child
 * top, mode) so the next layout can find the same item again. Both paths end with checkFocus and
 * requestLayout.
 */
package unnamed;

import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.widget.Adapter;

import us.feras.ecogallery.EcoGalleryAdapterView;

public final class AdapterDataObserver extends DataSetObserver {
    final EcoGalleryAdapterView adapterView;
    /**
     * Set only by onInvalidated when the adapter has stable ids, and cleared after one restore in
     * onChanged.
     */
    private Parcelable savedState = null;

    public AdapterDataObserver(EcoGalleryAdapterView adapterView) {
        this.adapterView = adapterView;
    }

    @Override
    public final void onChanged() {
        this.adapterView.dataChanged = true;
        // The old itemCount moves to oldItemCount before itemCount takes the new adapter count. The
        // check below compares the two.
        this.adapterView.oldItemCount = this.adapterView.itemCount;
        this.adapterView.itemCount = this.adapterView.getAdapter().getCount();
        // A restore needs all four: stable ids, a saved state, an old count of 0 and a new count
        // above 0. After an invalidation, going from 0 to 12 items restores the state, while going
        // from 5 to 12 takes the sync branch.
        if (this.adapterView.getAdapter().hasStableIds() && this.savedState != null && this.adapterView.oldItemCount == 0 && this.adapterView.itemCount > 0) {
            EcoGalleryAdapterView.restoreInstanceState(this.adapterView, this.savedState);
            this.savedState = null;
        } else {
            EcoGalleryAdapterView view = this.adapterView;
            if (view.getChildCount() > 0) {
                View childAt;
                view.needSync = true;
                view.syncHeight = view.layoutHeight;
                if (view.selectedPosition >= 0) {
                    // Turns the adapter position into a child index: selectedPosition 7 with
                    // firstPosition 4 gives child 3. A null child leaves specificTop unchanged.
                    childAt = view.getChildAt(view.selectedPosition - view.firstPosition);
                    view.syncRowId = view.nextSelectedRowId;
                    view.syncPosition = view.nextSelectedPosition;
                    if (childAt != null) {
                        view.specificTop = childAt.getTop();
                    }
                    // Mode 0 marks a sync taken from the next-selected row id and position. Mode 1
                    // below marks one taken from the first child.
                    view.syncMode = 0;
                } else {
                    childAt = view.getChildAt(0);
                    Adapter adapter = view.getAdapter();
                    // An out-of-range firstPosition gives id -1 instead of calling getItemId.
                    if (view.firstPosition < 0 || view.firstPosition >= adapter.getCount()) {
                        view.syncRowId = -1;
                    } else {
                        view.syncRowId = adapter.getItemId(view.firstPosition);
                    }
                    view.syncPosition = view.firstPosition;
                    if (childAt != null) {
                        view.specificTop = childAt.getTop();
                    }
                    view.syncMode = 1;
                }
            }
        }
        this.adapterView.checkFocus();
        this.adapterView.requestLayout();
    }

    @Override
    public final void onInvalidated() {
        this.adapterView.dataChanged = true;
        if (this.adapterView.getAdapter().hasStableIds()) {
            this.savedState = EcoGalleryAdapterView.saveInstanceState(this.adapterView);
        }
        this.adapterView.oldItemCount = this.adapterView.itemCount;
        this.adapterView.itemCount = 0;
        // The -1 and Long.MIN_VALUE values clear the positions and row ids. needSync false drops
        // any sync that onChanged had recorded.
        this.adapterView.selectedPosition = -1;
        this.adapterView.selectedRowId = Long.MIN_VALUE;
        this.adapterView.nextSelectedPosition = -1;
        this.adapterView.nextSelectedRowId = Long.MIN_VALUE;
        this.adapterView.needSync = false;
        this.adapterView.checkFocus();
        this.adapterView.requestLayout();
    }
}
