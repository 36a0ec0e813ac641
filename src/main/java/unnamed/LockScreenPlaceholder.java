package unnamed;

/**
 * Declares no members, so it behaves exactly like BaseFragment.
 */
public final class LockScreenPlaceholder extends BaseFragment {
}
