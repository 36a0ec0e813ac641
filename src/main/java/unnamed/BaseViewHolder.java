package unnamed;

/**
 * Adds nothing to CheckableTitleBarDelegate.
 */
public abstract class BaseViewHolder extends CheckableTitleBarDelegate {
}
