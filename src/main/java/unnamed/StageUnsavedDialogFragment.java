/*
 * Asks about leaving a changed study stage unsaved, with a hard-coded message and left button
 * label.
 */
package unnamed;

public class StageUnsavedDialogFragment extends CommonAlertDialog {

    @Override
    protected final String getDescription() {
        return "学习阶段已修改，不保存？";
    }

    @Override
    protected final String getLeftButtonText() {
        return "不保存";
    }

}
