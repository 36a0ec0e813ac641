package unnamed;

/**
 * Told when a sliding menu has closed.
 */
public interface OnClosedListener {

    void onClosed();
}
