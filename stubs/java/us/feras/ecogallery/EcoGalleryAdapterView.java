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
 * The adapter, selection and sync state of the gallery, under the field and method names the app's helpers
 * use.
 */
public abstract class EcoGalleryAdapterView<T extends Adapter> extends ViewGroup {
    static final int INVALID_POSITION = -1;
    static final long INVALID_ROW_ID = Long.MIN_VALUE;
    static final int SYNC_SELECTED_POSITION = 0;

    /** First position shown. */
    public int firstPosition;
    /** Top of the synced view. */
    public int specificTop;
    /** Position to sync to after a data change. */
    public int syncPosition;
    /** Row id to sync to after a data change. */
    public long syncRowId;
    /** Height when the sync state was taken. */
    public int syncHeight;
    /** Whether the next layout syncs to syncPosition/syncRowId. */
    public boolean needSync;
    /** Sync mode: 0 by selected position, 1 by first position. */
    public int syncMode;
    /** Height at the last layout. */
    public int layoutHeight;
    /** Whether the data changed since the last layout. */
    public boolean dataChanged;
    public int nextSelectedPosition = INVALID_POSITION;
    public long nextSelectedRowId = INVALID_ROW_ID;
    public int selectedPosition = INVALID_POSITION;
    public long selectedRowId = INVALID_ROW_ID;
    /** Item count. */
    public int itemCount;
    /** Item count before the last change. */
    public int oldItemCount;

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
        // Unlike View.post, which queues the runnable on the UI thread's message queue and returns
        // whether it was queued, this stub sends every runnable to the next animation frame and
        // returns true without checking.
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
        layoutHeight = getHeight();
    }

    public int getSelectedItemPosition() {
        return nextSelectedPosition;
    }

    /** Focusable only while there are items. */
    public void checkFocus() {
        T adapter = getAdapter();
        setFocusable(adapter != null && adapter.getCount() > 0);
    }

    public static Parcelable saveInstanceState(EcoGalleryAdapterView<?> view) {
        return view.onSaveInstanceState();
    }

    public static void restoreInstanceState(EcoGalleryAdapterView<?> view, Parcelable state) {
        view.onRestoreInstanceState(state);
    }

    public static void fireOnSelected(EcoGalleryAdapterView<?> view) {
        view.fireOnSelected();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        state.putParcelable("super", super.onSaveInstanceState());
        state.putLong("selectedId", selectedRowId);
        state.putInt("position", selectedRowId >= 0 ? selectedPosition : INVALID_POSITION);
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
            dataChanged = true;
            needSync = true;
            syncRowId = bundle.getLong("selectedId");
            syncPosition = bundle.getInt("position");
            syncMode = SYNC_SELECTED_POSITION;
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
        // Android's AdapterView calls the listener's nothing-selected callback when the selection
        // is negative; this stub makes no call at all in that case.
        if (selection >= 0) {
            onItemSelectedListener.onRecycleView(getSelectedView(), selection);
        }
    }

    void checkSelectionChanged() {
        if (selectedPosition != oldSelectedPosition || selectedRowId != oldSelectedRowId) {
            selectionChanged();
            oldSelectedPosition = selectedPosition;
            oldSelectedRowId = selectedRowId;
        }
    }

    void resetSelectionHistory() {
        oldSelectedPosition = INVALID_POSITION;
        oldSelectedRowId = INVALID_ROW_ID;
    }

    void handleDataChanged() {
        boolean found = false;
        if (itemCount > 0) {
            if (needSync) {
                needSync = false;
                int newPos = findSyncPosition();
                if (newPos >= 0) {
                    setNextSelectedPositionInt(newPos);
                    found = true;
                }
            }
            if (!found) {
                int newPos = Math.max(0, Math.min(getSelectedItemPosition(), itemCount - 1));
                setNextSelectedPositionInt(newPos);
                checkSelectionChanged();
                found = true;
            }
        }
        if (!found) {
            selectedPosition = INVALID_POSITION;
            selectedRowId = INVALID_ROW_ID;
            nextSelectedPosition = INVALID_POSITION;
            nextSelectedRowId = INVALID_ROW_ID;
            needSync = false;
            checkSelectionChanged();
        }
    }

    /** The position holding the synced row id, the synced position first; -1 when none does. */
    int findSyncPosition() {
        T adapter = getAdapter();
        if (adapter == null || itemCount == 0 || syncRowId == INVALID_ROW_ID) {
            return INVALID_POSITION;
        }
        int seed = Math.max(0, Math.min(syncPosition, itemCount - 1));
        if (adapter.getItemId(seed) == syncRowId) {
            return seed;
        }
        // Android's AdapterView searches outward from the seed, alternating above and below it
        // within a time limit, so among repeated row ids it finds the one nearest the seed. This
        // stub instead scans upward from position 0 once the seed misses.
        for (int i = 0; i < itemCount; i++) {
            if (adapter.getItemId(i) == syncRowId) {
                return i;
            }
        }
        return INVALID_POSITION;
    }

    void setSelectedPositionInt(int position) {
        selectedPosition = position;
        selectedRowId = getItemIdAtPosition(position);
    }

    void setNextSelectedPositionInt(int position) {
        nextSelectedPosition = position;
        nextSelectedRowId = getItemIdAtPosition(position);
        if (needSync && syncMode == SYNC_SELECTED_POSITION && position >= 0) {
            syncPosition = position;
            syncRowId = nextSelectedRowId;
        }
    }

    long getItemIdAtPosition(int position) {
        T adapter = getAdapter();
        return adapter == null || position < 0 || position >= adapter.getCount() ? INVALID_ROW_ID : adapter.getItemId(position);
    }
}
