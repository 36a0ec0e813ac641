package unnamed;

/**
 * Adds nothing to CheckableTitleBarDelegate.
 */
public abstract class TabTitleBarDelegate extends CheckableTitleBarDelegate {
}
