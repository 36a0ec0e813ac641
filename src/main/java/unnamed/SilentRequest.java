package unnamed;

/**
 * A request sent without the common URL parameters and whose failures show nothing to the user.
 */
public interface SilentRequest {
}
