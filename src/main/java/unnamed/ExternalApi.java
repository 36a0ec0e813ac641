package unnamed;

/**
 * A request to another company's server, sent without the app's common parameters.
 */
public interface ExternalApi {
}
