/*
 * Carries a dialog button click either by wrapping a received Intent or by tagging the dialog's
 * component hash and class.
 */
package unnamed;

import android.content.Intent;

/**
 * 弹出框的按钮点击事件。
 */
public final class DialogButtonClickEvent extends DialogIntent {
    public DialogButtonClickEvent(Intent intent) {
        super(intent);
    }
    
    public DialogButtonClickEvent(BaseDialogFragment dialog) {
        super("DIALOG_BUTTON_CLICKED", dialog.getComponentHash(), dialog.getClass());
    }
}
