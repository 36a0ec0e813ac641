package unnamed;

/**
 * Marks a type whose views are bound through the host activity's view injection.
 */
public interface ActivityCallbacks {
}
