package unnamed;

/**
 * A request for what a share shows.
 */
public interface ShareApi {
}
