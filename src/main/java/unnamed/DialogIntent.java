/*
 * Tags an Intent with a dialog fragment class name and an int target, so a receiver can test
 * whether the intent belongs to a given object and dialog class.
 */
package unnamed;

import android.content.Intent;

public class DialogIntent extends IntentWrapper {
    public DialogIntent(Intent intent) {
        super(intent);
    }

    protected <T extends BaseDialogFragment> DialogIntent(String action, int target, Class<T> clazz) {
        super(action);
        intent.putExtra("BUNDLE_DIALOG_CLASS", clazz.getName());
        intent.putExtra("component_hash", target);
    }


    /**
     * True only when both the class name and the target's hashCode match the stored extras; an
     * intent without component_hash reads as 0 and so matches any target whose hashCode is 0.
     */
    public final <T extends BaseDialogFragment> boolean matchesDialog(Object target, Class<T> clazz) {
        return clazz.getName().equals(intent.getStringExtra("BUNDLE_DIALOG_CLASS"))
                && target.hashCode() == intent.getIntExtra("component_hash", 0);
    }
}
