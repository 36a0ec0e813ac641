package unnamed;

/**
 * 空回调.
 */
public class NoOpIntCallback implements IntCallback2 {
    @Override
    public void onResult(int result2) {
    }
}
