/*
 * Runs a POST task that keeps the URL unchanged and hands the form to PostApiRequest.
 */
package unnamed;

public final class PostApiTask<Result> extends BaseApiTask<Result> {

    public PostApiTask(String url, RequestForm form, ApiTaskCallback<Result> callback) {
        super(url, form, callback);
    }

    @Override
    protected final ApiRequest createRequest() {
        return new PostApiRequest(getUrl(), form);
    }

}
