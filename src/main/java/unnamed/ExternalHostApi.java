package unnamed;

/**
 * Marks a request to a host outside the app's own servers.
 */
public interface ExternalHostApi {
}
