/*
 * Alert dialog whose description and left-button texts are fixed strings.
 */
package unnamed;

public class FeedbackExitDialog extends CommonAlertDialog {
    @Override
    protected final String getDescription() {
        return "辛苦写的反馈不提交？";
    }

    @Override
    protected final String getLeftButtonText() {
        return "不提交";
    }
}
