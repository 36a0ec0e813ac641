/*
 * JSON-body request sending an event batch to the API's frog events path.
 */
package unnamed;

final class UploadRequest extends JsonBodyRequest {

    final UploadThread thread;

    UploadRequest(final UploadThread thread, String msg) {
        super(BaseApiUrls.getHttpApiBase() + "/frog/android/events", msg);
        this.thread = thread;
    }
}
