package unnamed;

/**
 * Told why downloading replay data failed; "is.from.wifi.to.net" means it was held back because
 * the network turned to mobile data.
 */
public interface DownloadErrorListener {
    void onError(String errorType);
}
