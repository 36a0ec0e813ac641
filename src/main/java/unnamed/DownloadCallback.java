package unnamed;

/**
 * Told how a resource download ended.
 */
public interface DownloadCallback {
    void onSuccess();

    void onFailure(String error);

    void onCancel();
}
