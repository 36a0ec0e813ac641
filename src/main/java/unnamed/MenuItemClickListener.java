package unnamed;

/**
 * A tap on a swipe menu button; returning true keeps the menu open.
 */
public interface MenuItemClickListener {
    boolean onMenuItemClick(int position, int menuIndex);
}
