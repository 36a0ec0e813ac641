package unnamed;

/**
 * Confirms deleting one photo of a photo answer; the arguments carry "image_id" back with the
 * button event.
 */
public class ImageDeleteDialog extends CommonAlertDialog {
    @Override
    protected final String getDescription() {
        return "确定删除这张照片吗？";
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
