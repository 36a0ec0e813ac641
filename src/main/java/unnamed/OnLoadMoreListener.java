package unnamed;

/**
 * Called when a list scrolls to its end and more items may be loaded.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
