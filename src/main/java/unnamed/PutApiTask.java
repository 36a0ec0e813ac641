/*
 * Runs a PUT task whose URL JsonUtils.buildUrl builds from url and form, with the form also given
 * to PutRequest.
 */
package unnamed;

public final class PutApiTask<Result> extends BaseApiTask<Result> {

    public PutApiTask(String url, RequestForm form, ApiTaskCallback<Result> callback) {
        super(JsonUtils.buildUrl(url, form), form, callback);
    }

    @Override
    protected final ApiRequest createRequest() {
        return new PutRequest(getUrl(), form);
    }

}
