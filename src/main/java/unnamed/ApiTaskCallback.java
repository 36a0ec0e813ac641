package unnamed;

/**
 * What an ApiTask asks of its request: the name, the final URL, the body and the parsed result.
 */
public abstract class ApiTaskCallback<Result> {

    protected abstract String getApiName();

    protected String buildUrl(String url) {
        return url;
    }

    protected void buildBody(ApiRequest request) {
    }

    protected abstract Result parseResponse(ApiResponse response);
}
