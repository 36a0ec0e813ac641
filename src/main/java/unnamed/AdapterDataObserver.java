package unnamed;

import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.widget.Adapter;

import us.feras.ecogallery.EcoGalleryAdapterView;

public final class AdapterDataObserver extends DataSetObserver {
    final EcoGalleryAdapterView adapterView;
    /**
     * Set only in onInvalidated when the adapter has stable ids, and used up once by onChanged.
     */
    private Parcelable savedState = null;

    public AdapterDataObserver(EcoGalleryAdapterView adapterView) {
        this.adapterView = adapterView;
    }

    @Override
    public final void onChanged() {
        this.adapterView.y = true;
        // The old D moves to E before D takes the new adapter count. The check below compares the
        // two.
        this.adapterView.E = this.adapterView.D;
        this.adapterView.D = this.adapterView.getAdapter().getCount();
        // Restores the saved state only when ids are stable and the count goes from 0 to more than
        // 0.
        if (this.adapterView.getAdapter().hasStableIds() && this.savedState != null && this.adapterView.E == 0 && this.adapterView.D > 0) {
            EcoGalleryAdapterView.a(this.adapterView, this.savedState);
            this.savedState = null;
        } else {
            EcoGalleryAdapterView view = this.adapterView;
            if (view.getChildCount() > 0) {
                View childAt;
                view.r = true;
                view.q = view.t;
                if (view.B >= 0) {
                    childAt = view.getChildAt(view.B - view.m);
                    view.p = view.A;
                    view.o = view.z;
                    if (childAt != null) {
                        view.n = childAt.getTop();
                    }
                    view.s = 0;
                } else {
                    childAt = view.getChildAt(0);
                    Adapter adapter = view.getAdapter();
                    // An out-of-range m gives id -1 instead of calling getItemId.
                    if (view.m < 0 || view.m >= adapter.getCount()) {
                        view.p = -1;
                    } else {
                        view.p = adapter.getItemId(view.m);
                    }
                    view.o = view.m;
                    if (childAt != null) {
                        view.n = childAt.getTop();
                    }
                    view.s = 1;
                }
            }
        }
        // Runs only after the fields above are set, then asks for a new layout.
        this.adapterView.e();
        this.adapterView.requestLayout();
    }

    /**
     * Resets positions to -1 and ids to Long.MIN_VALUE.
     */
    @Override
    public final void onInvalidated() {
        this.adapterView.y = true;
        if (this.adapterView.getAdapter().hasStableIds()) {
            // Taken before the fields below are reset, so it still reflects the old selection.
            this.savedState = EcoGalleryAdapterView.a(this.adapterView);
        }
        this.adapterView.E = this.adapterView.D;
        this.adapterView.D = 0;
        this.adapterView.B = -1;
        this.adapterView.C = Long.MIN_VALUE;
        this.adapterView.z = -1;
        this.adapterView.A = Long.MIN_VALUE;
        this.adapterView.r = false;
        this.adapterView.e();
        this.adapterView.requestLayout();
    }
}
