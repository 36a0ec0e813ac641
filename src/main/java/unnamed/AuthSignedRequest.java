package unnamed;

/**
 * A signed request whose signature also covers the user's session.
 */
public interface AuthSignedRequest extends SignedRequest {
}
