/*
 * Listener told when an image upload request starts and when it finishes.
 */
package unnamed;

public abstract class UploadCallback {
    public abstract void onStart();
    public abstract void onFinish();
}
