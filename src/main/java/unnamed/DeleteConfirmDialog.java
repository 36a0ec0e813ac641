package unnamed;

/**
 * Asks before an image is deleted from the gallery; the delete button ends in the dialog's button
 * event.
 */
public class DeleteConfirmDialog extends CommonAlertDialog {

    @Override
    protected final String getDescription() {
        return "确定删除这张图片吗？";
    }

    @Override
    protected final String getLeftButtonText() {
        return "删除";
    }

    @Override
    protected final String getRightButtonText() {
        return "取消";
    }
}
