package unnamed;

/**
 * Marks the requests that fetch replay data, so they can be told from other API requests.
 */
public interface ReplayRequest {
}
