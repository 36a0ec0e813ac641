package unnamed;

/**
 * Taps on a title bar with two right-hand buttons: the back bar's own callbacks plus one per
 * button.
 */
public abstract class TwoButtonBarDelegate extends CheckedTextBase {

    public abstract void onFirstButtonClick();

    public abstract void onSecondButtonClick();
}
