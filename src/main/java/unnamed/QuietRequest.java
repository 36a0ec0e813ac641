package unnamed;

/**
 * A request whose failures show no toast.
 */
public interface QuietRequest {
}
