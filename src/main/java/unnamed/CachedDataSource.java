package unnamed;

/**
 * A cacheable request with data bundled in the app, used when neither the cache nor the server
 * answers.
 */
public interface CachedDataSource extends CacheableApi {

    Object loadDefault();
}
