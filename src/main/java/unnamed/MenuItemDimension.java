package unnamed;

/**
 * The width of one swipe menu button.
 */
public class MenuItemDimension {
    public static int menuItemWidth = DensityUtils.dpToPx(90);
}
