package unnamed;

/**
 * The id an item is filed under.
 */
public interface IdExtractor<T> {

    int extract(T item);
}
