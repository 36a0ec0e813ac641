package unnamed;

/**
 * A request whose result is kept locally: a cached result (null when there is none or it has
 * expired) answers the request without the network, and a fetched result is saved.
 */
public interface CacheableApi {

    Object loadCache();

    void saveCache(Object result);

    /**
     * The key the result is stored under: the request's URL with the form's parameters.
     */
    default String getCacheKey() {
        BaseRequest<?, ?> request = (BaseRequest<?, ?>) this;
        return JsonUtils.buildUrl(request.url, request.form);
    }
}
