/*
 * Receives show, hide and dismiss events plus scroll deltas with a direction flag.
 */
package unnamed;

public interface VisibilityListener {
    void onShow();
    void onScroll(float dY, boolean down);
    void onHide();
    void onDismiss();
}
