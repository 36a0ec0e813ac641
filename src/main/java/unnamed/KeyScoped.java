package unnamed;

/**
 * Marker type with no members; it only tags a class as a Scope.
 */
public interface KeyScoped extends Scope {
}
