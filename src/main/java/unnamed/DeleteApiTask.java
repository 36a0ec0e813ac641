/*
 * Runs a DELETE task whose URL JsonUtils.buildDeleteUrl builds from url and form before the base
 * class stores it.
 */
package unnamed;

public final class DeleteApiTask<Result> extends BaseApiTask<Result> {

    public DeleteApiTask(String url, RequestForm form, ApiTaskCallback<Result> callback) {
        super(JsonUtils.buildDeleteUrl(url, form), form, callback);
    }

    @Override
    protected final ApiRequest createRequest() {
        return new DeleteRequest(getUrl());
    }
}
