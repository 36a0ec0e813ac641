package unnamed;

/**
 * The long id an item is filed under.
 */
public interface LongIdExtractor {

    long extract(Object item);
}
