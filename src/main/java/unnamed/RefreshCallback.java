package unnamed;

/**
 * Told when data loaded in the background has arrived.
 */
public interface RefreshCallback {
    void onRefresh();
}
