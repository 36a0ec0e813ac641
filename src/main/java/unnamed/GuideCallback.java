package unnamed;

/**
 * Told when a guide page is left, and whether through its final button.
 */
public interface GuideCallback {
    void onContinue(boolean isLetsGo);
}
