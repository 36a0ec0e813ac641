package unnamed;

/**
 * Customises the swipe menu of a list row; the lists here keep the defaults.
 */
public interface SwipeMenuListViewDelegate {
}
