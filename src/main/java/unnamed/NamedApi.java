package unnamed;

/**
 * A request reported under its own API name.
 */
public interface NamedApi {
}
