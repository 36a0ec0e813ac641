/*
 * An IntResultCallback whose onResult ignores the value, for callers that need no reply.
 */
package unnamed;

/**
 * 空回调.
 */
public class NoOpIntCallback implements IntResultCallback {
    @Override
    public void onResult(int result) {
    }
}
