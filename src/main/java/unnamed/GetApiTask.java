/*
 * Runs a GET task whose URL JsonUtils.buildUrl builds from url and form, sent as a GetApiRequest.
 */
package unnamed;

public final class GetApiTask<Result> extends BaseApiTask<Result> {

    public GetApiTask(String url, RequestForm form, ApiTaskCallback<Result> callback) {
        super(JsonUtils.buildUrl(url, form), form, callback);
    }

    @Override
    protected final ApiRequest createRequest() {
        return new GetApiRequest(getUrl());
    }

}
