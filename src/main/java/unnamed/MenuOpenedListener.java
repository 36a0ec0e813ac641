package unnamed;

/**
 * Told when a sliding menu has opened.
 */
public interface MenuOpenedListener {

    void onOpened();
}
