package unnamed;

/**
 * Receives an int result.
 */
public interface IntCallback2 {

    void onResult(int result);
}
