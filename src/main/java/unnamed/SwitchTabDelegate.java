package unnamed;

/**
 * Told which tab of a SwitchTabView the user picked.
 */
public interface SwitchTabDelegate {
    void onTabSelected(int index);
}
