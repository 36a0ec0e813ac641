/*
 * Non-cancelable alert that suggests turning on a wrong-question lock screen; showing, confirming
 * and cancelling are each logged under one event name, tagged with a source.
 */
package unnamed;

import android.app.Dialog;

public class LockScreenDialog extends CommonAlertDialog {


    @Override
    protected final boolean isDialogCancelable() {
        return false;
    }

    @Override
    protected final String getDescription() {
        return "练习之后要巩固，快去开启错题锁屏，每次解锁手机都能帮你巩固练习";
    }

    @Override
    protected final String getLeftButtonText() {
        return "去开启(•̀_•́)";
    }

    @Override
    protected final String getRightButtonText() {
        return "不用了";
    }

    @Override
    protected final void onDismiss() {
        // Logged before super so the event comes before the base dismissal handling.
        FrogTracker.getInstance().logEventWithFrom("ExerciseReport/LockScreenPopup", "ok", source);
        super.onDismiss();
    }

    @Override
    protected final void onCancel() {
        FrogTracker.getInstance().logEventWithFrom("ExerciseReport/LockScreenPopup", "cancel", source);
        super.onCancel();
    }

    @Override
    protected final void onShow(Dialog dialog) {
        super.onShow(dialog);
        FrogTracker.getInstance().logEventWithFrom("ExerciseReport/LockScreenPopup", "enter", source);
    }

    /**
     * Static, so a source set before one dialog is shown also tags every later dialog until it is
     * set again.
     */
    private static String source;

    public static void setSource(String source) {
        LockScreenDialog.source = source;
    }
}
