package unnamed;

/**
 * Told when a sliding menu has opened.
 */
public interface OnOpenedListener {

    void onOpened();
}
