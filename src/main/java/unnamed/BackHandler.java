package unnamed;

/**
 * Asked when back is pressed; returns true when it consumed the press.
 */
public interface BackHandler {
    boolean handleBack();
}
