/*
 * Callback that BackHandlerFragment notifies on attach and asks before allowing back.
 */
package unnamed;

public interface FragmentCallback {
    void onAttached();

    boolean isBackAllowed();
}
