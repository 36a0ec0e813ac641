package unnamed;

/**
 * Declares no members, so it behaves exactly like BaseComponent.
 */
public final class LockScreenPlaceholder extends BaseComponent {
}
