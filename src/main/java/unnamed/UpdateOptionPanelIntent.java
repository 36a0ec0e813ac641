/*
 * Creates an Intent with the action "update.option.panel" and no extras.
 */
package unnamed;

public final class UpdateOptionPanelIntent extends IntentWrapper {
    public UpdateOptionPanelIntent() {
        super("update.option.panel");
    }
}
