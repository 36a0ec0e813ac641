/*
 * Reports how a file task ended: success, an error with a message, or cancellation.
 */
package unnamed;

public interface FileTaskCallback {
    void onSuccess();

    void onError(String msg);

    void onCancel();
}
