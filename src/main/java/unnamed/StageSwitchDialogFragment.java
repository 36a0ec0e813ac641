/*
 * Confirms a study stage switch with a hard-coded title and message, plus fixed confirm and cancel
 * labels on the left and right buttons.
 */
package unnamed;

public class StageSwitchDialogFragment extends CommonAlertDialog {

    @Override
    protected final String getTitle() {
        return "切换学习阶段";
    }

    @Override
    protected final String getDescription() {
        return "首次切换到其他学习阶段可能需要完善部分信息";
    }

    @Override
    protected final String getLeftButtonText() {
        return "确定";
    }

    @Override
    protected final String getRightButtonText() {
        return "取消";
    }
}
