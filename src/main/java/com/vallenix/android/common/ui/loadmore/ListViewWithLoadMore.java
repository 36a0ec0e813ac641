/*
 * Adds load-more to ListView. A footer holding a spinner is added once at construction, and an
 * internal scroll listener calls the OnLoadMoreListener when the list's end comes into view. The
 * loading, allLoaded and canLoadMore flags gate that call. The caller must call setLoading(false)
 * or setAllLoaded when a page finishes, or no further load fires. A scroll listener set from
 * outside is kept aside and still gets every event.
 */
package com.vallenix.android.common.ui.loadmore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import unnamed.DensityUtils;
import unnamed.OnLoadMoreListener;

/**
 * List that asks its listener for more items when scrolled to the end, showing a spinner footer
 * while they load, until setAllLoaded.
 */
public class ListViewWithLoadMore extends ListView {

    /**
     * Cleared to pause load-more, for example after a failed page.
     */
    public boolean canLoadMore = true;

    private OnLoadMoreListener onLoadMoreListener;
    /**
     * The outside listener; setOnScrollListener stores it here instead of replacing the internal
     * one.
     */
    private OnScrollListener scrollListener;
    private boolean loading;
    private boolean allLoaded;
    private View loadingView;
    private unnamed.SwipeMenuListViewDelegate swipeMenuListViewDelegate;

    public ListViewWithLoadMore(Context context) {
        super(context);
        init(context);
    }

    public ListViewWithLoadMore(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ListViewWithLoadMore(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        FrameLayout footer = new FrameLayout(context);
        ProgressBar progressBar = new ProgressBar(context);
        int padding = DensityUtils.dpToPx(8);
        footer.setPadding(0, padding, 0, padding);
        footer.addView(progressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Only the spinner is hidden, so the footer keeps its vertical padding at the end of the
        // list when idle.
        loadingView = progressBar;
        loadingView.setVisibility(View.GONE);
        // Added with no data and not selectable; it counts in getFooterViewsCount, which the load
        // check uses.
        addFooterView(footer, null, false);
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollListener != null) {
                    scrollListener.onScrollStateChanged(view, scrollState);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (scrollListener != null) {
                    scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
                }
                // totalItemCount includes header and footer rows, so at least one data row is
                // needed. With one header, one footer and no data the count is 2 and nothing
                // loads. The end test passes once the last row, the footer, is visible.
                if (onLoadMoreListener != null && canLoadMore && !loading && !allLoaded && totalItemCount > getHeaderViewsCount()
                        + getFooterViewsCount() && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    // Loading is set before the callback so that scroll events during the load do
                    // not fire it again.
                    setLoading(true);
                    onLoadMoreListener.onLoadMore();
                }
            }
        });
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        // Does not call super, because that would replace the internal listener that drives
        // load-more.
        scrollListener = listener;
    }

    public void setSwipeMenuListViewDelegate(unnamed.SwipeMenuListViewDelegate delegate) {
        this.swipeMenuListViewDelegate = delegate;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
        // A new listener resets allLoaded and canLoadMore, but leaves loading as it was.
        allLoaded = false;
        canLoadMore = true;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /**
     * No more items: load-more stops until a new listener is set.
     */
    public void setAllLoaded() {
        // Also hides the spinner; allLoaded becomes true only here.
        allLoaded = true;
        setLoading(false);
    }
}
