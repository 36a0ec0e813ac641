/*
 * Creates an Intent with the action "update.note" and no extras.
 */
package unnamed;

public final class UpdateNoteIntent extends IntentWrapper {
    public UpdateNoteIntent() {
        super("update.note");
    }
}
