package unnamed;

/**
 * Request carrying the JSON array body, keeping the thread that built it.
 */
final class UploadRequest extends ApiRequest {

    final UploadThread thread;

    UploadRequest(final UploadThread thread, String msg) {
        super(msg);
        this.thread = thread;
    }
}
