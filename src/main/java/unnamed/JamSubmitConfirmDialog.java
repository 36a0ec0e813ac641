/*
 * Submit confirmation dialog for a jam exercise. It logs three FrogTracker events on
 * Jam/Exercise/SubmitPopup: enter when shown, ok on dismiss and cancel on cancel.
 */
package unnamed;

import android.app.Dialog;

import com.vallenix.android.s.data.frog.FromFrogData;

public class JamSubmitConfirmDialog extends CommonAlertDialog {
    /**
     * Shared by all instances. It must be set through setFrogTag before the dialog shows, or the
     * logged events carry null.
     */
    private static String frogTag = null;

    public static String setFrogTag(String tag) {
        frogTag = tag;
        return tag;
    }

    @Override
    protected final void onShow(Dialog dialog) {
        super.onShow(dialog);
        FrogTracker.getInstance().log(new FromFrogData(
                frogTag,
                "/event", "Jam/Exercise/SubmitPopup",
                "enter"));
    }

    @Override
    protected final String getDescription() {
        return "考试还没有结束，确定交卷吗？交卷后需要等待考试结束才能查看考试结果与题目解析";
    }

    @Override
    protected final void onDismiss() {
        // The event is logged before the parent's dismiss handling runs.
        FrogTracker.getInstance().log(new FromFrogData(
                frogTag,
                "/click", "Jam/Exercise/SubmitPopup",
                "ok"));
        super.onDismiss();
    }

    @Override
    protected final void onCancel() {
        FrogTracker.getInstance().log(new FromFrogData(
                frogTag,
                "/click", "Jam/Exercise/SubmitPopup",
                "cancel"));
        super.onCancel();
    }
}
