package unnamed;

/**
 * Shown when this version is no longer supported; its only button leads to the download.
 */
public class ForceUpdateDialog extends CommonAlertDialog {

    @Override
    protected final String getDescription() {
        return "当前版本已不再支持，请更新到最新版本";
    }

    @Override
    protected final String getLeftButtonText() {
        return "立即更新";
    }

    @Override
    protected final String getRightButtonText() {
        return null;
    }

    @Override
    protected final boolean isDialogCancelable() {
        return false;
    }
}
