package unnamed;

/**
 * Marks a request whose result is a list a screen pages through.
 */
public interface ListDataSource {
}
