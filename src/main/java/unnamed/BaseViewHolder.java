package unnamed;

/**
 * Adds nothing to ViewHolderBase2.
 */
public abstract class BaseViewHolder extends ViewHolderBase2 {
}
