package unnamed;

/**
 * Receives an int result.
 */
public interface IntResultCallback {

    void onResult(int result);
}
