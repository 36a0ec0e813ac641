package unnamed;

/**
 * Asks a new user for the learning phase: the button picks 高中, cancelling picks 初中.
 */
public class PhaseAlertDialog extends CommonAlertDialog {

    @Override
    protected final String getTitle() {
        return "选择学习阶段";
    }

    @Override
    protected final String getDescription() {
        return "请选择你当前的学习阶段";
    }

    @Override
    protected final String getLeftButtonText() {
        return "高中";
    }

    @Override
    protected final String getRightButtonText() {
        return "初中";
    }
}
