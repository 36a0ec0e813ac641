/*
 * Delete request on the quit URL for one group, using the default callback. The response is
 * ignored and the parsed result is always null.
 */
package unnamed;

public class QuitHomeworkGroupApi extends BaseDeleteRequest {
    @Override
    protected final Object parseResponse(ApiResponse apiResponse) {
        return null;
    }

    public QuitHomeworkGroupApi(int groupId) {
        super(ApiUrls.getQuitStudentGroupUrl(groupId), DefaultCallbackHolder.defaultCallback);
    }

    @Override
    protected final String getApiName() {
        return "QuitHomeworkGroupApi";
    }
}
