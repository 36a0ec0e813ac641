// Stand-in for the EcoGallery library's us.feras.ecogallery.EcoGalleryAdapterView (not served by any registry).
package us.feras.ecogallery;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

import unnamed.LayoutWaiter;
import unnamed.ViewRecycleListener;

/**
 * The adapter, selection and sync state of the gallery, under the short field and method names the app's helpers
 * use.
 */
public abstract class EcoGalleryAdapterView<T extends Adapter> extends ViewGroup {
    static final int INVALID_POSITION = -1;
    static final long INVALID_ROW_ID = Long.MIN_VALUE;
    static final int SYNC_SELECTED_POSITION = 0;

    /** First position shown. */
    public int m;
    /** Top of the synced view. */
    public int n;
    /** Position to sync to after a data change. */
    public int o;
    /** Row id to sync to after a data change. */
    public long p;
    /** Height when the sync state was taken. */
    public int q;
    /** Whether the next layout syncs to o/p. */
    public boolean r;
    /** Sync mode: 0 by selected position, 1 by first position. */
    public int s;
    /** Height at the last layout. */
    public int t;
    /** Whether the data changed since the last layout. */
    public boolean y;
    public int z = INVALID_POSITION;
    public long A = INVALID_ROW_ID;
    public int B = INVALID_POSITION;
    public long C = INVALID_ROW_ID;
    /** Item count. */
    public int D;
    /** Item count before the last change. */
    public int E;

    boolean inLayout;
    boolean blockLayoutRequests;
    ViewRecycleListener onItemSelectedListener;
    private int oldSelectedPosition = INVALID_POSITION;
    private long oldSelectedRowId = INVALID_ROW_ID;
    private LayoutWaiter selectionNotifier;

    public EcoGalleryAdapterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Runnables posted here (fling frames, selection notices) run once per display frame, as each may post itself again. */
    @Override
    public boolean post(Runnable action) {
        postOnAnimation(action);
        return true;
    }

    public abstract T getAdapter();

    public abstract View getSelectedView();

    public abstract void setSelection(int position);

    public void setOnItemSelectedListener(ViewRecycleListener listener) {
        onItemSelectedListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        t = getHeight();
    }

    public int getSelectedItemPosition() {
        return z;
    }

    /** Focusable only while there are items. */
    public void e() {
        T adapter = getAdapter();
        setFocusable(adapter != null && adapter.getCount() > 0);
    }

    public static Parcelable a(EcoGalleryAdapterView<?> view) {
        return view.onSaveInstanceState();
    }

    public static void a(EcoGalleryAdapterView<?> view, Parcelable state) {
        view.onRestoreInstanceState(state);
    }

    public static void b(EcoGalleryAdapterView<?> view) {
        view.fireOnSelected();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        state.putParcelable("super", super.onSaveInstanceState());
        state.putLong("selectedId", C);
        state.putInt("position", C >= 0 ? B : INVALID_POSITION);
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof Bundle)) {
            super.onRestoreInstanceState(state);
            return;
        }
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable("super"));
        if (bundle.getLong("selectedId") >= 0) {
            y = true;
            r = true;
            p = bundle.getLong("selectedId");
            o = bundle.getInt("position");
            s = SYNC_SELECTED_POSITION;
            requestLayout();
        }
    }

    void selectionChanged() {
        if (onItemSelectedListener == null) {
            return;
        }
        if (inLayout || blockLayoutRequests) {
            if (selectionNotifier == null) {
                selectionNotifier = new LayoutWaiter(this, (byte) 0);
            }
            post(selectionNotifier);
        } else {
            fireOnSelected();
        }
    }

    void fireOnSelected() {
        if (onItemSelectedListener == null) {
            return;
        }
        int selection = getSelectedItemPosition();
        if (selection >= 0) {
            onItemSelectedListener.onRecycleView(getSelectedView(), selection);
        }
    }

    void checkSelectionChanged() {
        if (B != oldSelectedPosition || C != oldSelectedRowId) {
            selectionChanged();
            oldSelectedPosition = B;
            oldSelectedRowId = C;
        }
    }

    void resetSelectionHistory() {
        oldSelectedPosition = INVALID_POSITION;
        oldSelectedRowId = INVALID_ROW_ID;
    }

    void handleDataChanged() {
        boolean found = false;
        if (D > 0) {
            if (r) {
                r = false;
                int newPos = findSyncPosition();
                if (newPos >= 0) {
                    setNextSelectedPositionInt(newPos);
                    found = true;
                }
            }
            if (!found) {
                int newPos = Math.max(0, Math.min(getSelectedItemPosition(), D - 1));
                setNextSelectedPositionInt(newPos);
                checkSelectionChanged();
                found = true;
            }
        }
        if (!found) {
            B = INVALID_POSITION;
            C = INVALID_ROW_ID;
            z = INVALID_POSITION;
            A = INVALID_ROW_ID;
            r = false;
            checkSelectionChanged();
        }
    }

    /** The position holding the synced row id, the synced position first; -1 when none does. */
    int findSyncPosition() {
        T adapter = getAdapter();
        if (adapter == null || D == 0 || p == INVALID_ROW_ID) {
            return INVALID_POSITION;
        }
        int seed = Math.max(0, Math.min(o, D - 1));
        if (adapter.getItemId(seed) == p) {
            return seed;
        }
        for (int i = 0; i < D; i++) {
            if (adapter.getItemId(i) == p) {
                return i;
            }
        }
        return INVALID_POSITION;
    }

    void setSelectedPositionInt(int position) {
        B = position;
        C = getItemIdAtPosition(position);
    }

    void setNextSelectedPositionInt(int position) {
        z = position;
        A = getItemIdAtPosition(position);
        if (r && s == SYNC_SELECTED_POSITION && position >= 0) {
            o = position;
            p = A;
        }
    }

    long getItemIdAtPosition(int position) {
        T adapter = getAdapter();
        return adapter == null || position < 0 || position >= adapter.getCount() ? INVALID_ROW_ID : adapter.getItemId(position);
    }
}
