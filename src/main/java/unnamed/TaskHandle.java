/*
 * Runs an API task synchronously to an ApiResult, or sets its callback.
 */
package unnamed;

public interface TaskHandle<Result> {

    ApiResult<Result> execute();

    void setCallback(ApiTaskCallback<Result> callback);

}
