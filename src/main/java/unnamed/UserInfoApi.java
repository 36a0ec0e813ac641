package unnamed;

/**
 * A request whose answer is the user's profile.
 */
public interface UserInfoApi {
}
