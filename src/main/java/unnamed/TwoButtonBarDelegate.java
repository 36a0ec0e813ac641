package unnamed;

/**
 * Taps on the two right-hand buttons of a title bar.
 */
public interface TwoButtonBarDelegate {

    void onFirstButtonClick();

    void onSecondButtonClick();
}
