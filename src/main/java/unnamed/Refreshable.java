package unnamed;

/**
 * A request that changes data the app has cached, so that data is loaded again afterwards.
 */
public interface Refreshable {
}
