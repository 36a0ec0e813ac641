package unnamed;

/**
 * Told when the keynote shows another page.
 */
public interface PageChangeListener {
    void onPageChanged(PageRef ref);
}
