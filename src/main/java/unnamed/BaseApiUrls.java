package unnamed;

/**
 * The server URL table (ApiUrls2) under the name ApiUrls extends.
 */
public abstract class BaseApiUrls extends ApiUrls2 {
}
