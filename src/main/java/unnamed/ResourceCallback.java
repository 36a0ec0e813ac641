/*
 * Callback told whether a resource file is available for an AudioRecordView.
 */
package unnamed;

public interface ResourceCallback {
    void onResourceLoaded(AudioRecordView view, boolean found);
}
