package unnamed;

/**
 * Told when a sliding menu has closed.
 */
public interface MenuClosedListener {

    void onClosed();
}
