package unnamed;

/**
 * A request whose URL gets a signature.
 */
public interface SignedRequest {
}
