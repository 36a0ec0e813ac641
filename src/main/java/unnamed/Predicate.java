package unnamed;

/**
 * A test on an item, to keep the items that match.
 */
public interface Predicate<T> {
    boolean matches(T item);
}
