package unnamed;

/**
 * A request whose answer is the logged-in user.
 */
public interface LoginResultApi {
}
