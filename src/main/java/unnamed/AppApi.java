package unnamed;

/**
 * A request about the app itself (versions, devices, stats), not about the user's data.
 */
public interface AppApi {
}
