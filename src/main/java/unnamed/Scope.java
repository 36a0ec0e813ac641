package unnamed;

/**
 * Marks what a stored value is scoped to (user, course, ...); see the interfaces extending it.
 */
public interface Scope {
}
