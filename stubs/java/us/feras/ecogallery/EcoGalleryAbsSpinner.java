// Stand-in for the EcoGallery library's us.feras.ecogallery.EcoGalleryAbsSpinner (not served by any registry).
package us.feras.ecogallery;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SpinnerAdapter;

import unnamed.AdapterDataObserver;
import unnamed.EcoGalleryStyleable;
import unnamed.RecycleBin;

/**
 * The adapter, measuring and view recycling of the gallery.
 */
public abstract class EcoGalleryAbsSpinner extends EcoGalleryAdapterView<SpinnerAdapter> {
    SpinnerAdapter adapter;
    int heightMeasureSpec;
    int widthMeasureSpec;
    final Rect spinnerPadding = new Rect();
    final RecycleBin recycler = new RecycleBin(this);
    private AdapterDataObserver dataSetObserver;

    public EcoGalleryAbsSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFocusable(true);
        setWillNotDraw(false);
        TypedArray a = context.obtainStyledAttributes(attrs, EcoGalleryStyleable.CustomAbsSpinner, defStyle, 0);
        CharSequence[] entries = a.getTextArray(EcoGalleryStyleable.CustomAbsSpinner_entries);
        if (entries != null) {
            ArrayAdapter<CharSequence> entriesAdapter = new ArrayAdapter<CharSequence>(context,
                    android.R.layout.simple_spinner_item, entries);
            entriesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            setAdapter(entriesAdapter);
        }
        a.recycle();
    }

    @Override
    public SpinnerAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(SpinnerAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
            resetList();
        }
        this.adapter = adapter;
        resetSelectionHistory();
        if (adapter != null) {
            oldItemCount = itemCount;
            itemCount = adapter.getCount();
            checkFocus();
            dataSetObserver = new AdapterDataObserver(this);
            adapter.registerDataSetObserver(dataSetObserver);
            int position = itemCount > 0 ? 0 : INVALID_POSITION;
            setSelectedPositionInt(position);
            setNextSelectedPositionInt(position);
            if (itemCount == 0) {
                checkSelectionChanged();
            }
        } else {
            checkFocus();
            resetList();
            checkSelectionChanged();
        }
        requestLayout();
    }

    void resetList() {
        dataChanged = false;
        needSync = false;
        removeAllViewsInLayout();
        resetSelectionHistory();
        setSelectedPositionInt(INVALID_POSITION);
        setNextSelectedPositionInt(INVALID_POSITION);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        spinnerPadding.set(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
        if (dataChanged) {
            handleDataChanged();
        }
        int preferredHeight = spinnerPadding.top + spinnerPadding.bottom;
        int preferredWidth = spinnerPadding.left + spinnerPadding.right;
        int selectedPosition = getSelectedItemPosition();
        if (selectedPosition >= 0 && adapter != null && selectedPosition < adapter.getCount()) {
            View view = adapter.getView(selectedPosition, recycler.getScrapView(), this);
            if (view.getLayoutParams() == null) {
                blockLayoutRequests = true;
                view.setLayoutParams(generateDefaultLayoutParams());
                blockLayoutRequests = false;
            }
            measureChild(view, widthMeasureSpec, heightMeasureSpec);
            preferredHeight += view.getMeasuredHeight();
            preferredWidth += view.getMeasuredWidth();
            recycler.addScrapView(view);
        }
        preferredHeight = Math.max(preferredHeight, getSuggestedMinimumHeight());
        preferredWidth = Math.max(preferredWidth, getSuggestedMinimumWidth());
        setMeasuredDimension(resolveSize(preferredWidth, widthMeasureSpec), resolveSize(preferredHeight, heightMeasureSpec));
        this.heightMeasureSpec = heightMeasureSpec;
        this.widthMeasureSpec = widthMeasureSpec;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Moves every child to the recycle bin before a new layout. */
    void recycleAllViews() {
        for (int i = 0; i < getChildCount(); i++) {
            recycler.addScrapView(getChildAt(i));
        }
    }

    @Override
    public void setSelection(int position) {
        setNextSelectedPositionInt(position);
        requestLayout();
        invalidate();
    }

    @Override
    public View getSelectedView() {
        return itemCount > 0 && selectedPosition >= 0 ? getChildAt(selectedPosition - firstPosition) : null;
    }

    @Override
    public void requestLayout() {
        if (!blockLayoutRequests) {
            super.requestLayout();
        }
    }

    int pointToPosition(int x, int y) {
        Rect frame = new Rect();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                child.getHitRect(frame);
                if (frame.contains(x, y)) {
                    return firstPosition + i;
                }
            }
        }
        return INVALID_POSITION;
    }
}
