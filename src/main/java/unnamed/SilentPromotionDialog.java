/*
 * Non-cancelable prompt offering to install the silent APK; subclasses may change the title,
 * description, layout and stat page. Showing it sets a static flag that isShown reports, and both
 * dismiss and cancel clear it.
 */
package unnamed;

import android.app.Dialog;

import com.vallenix.android.s.tutor.TutorDownloadStore;

import info.o2147.zfd903g.R;

public class SilentPromotionDialog extends CommonAlertDialog {
    /**
     * Static, so the flag is shared by this dialog and its subclasses.
     */
    private static boolean shown;

    @Override
    protected final boolean isDialogCancelable() {
        return false;
    }

    @Override
    protected String getTitle() {
        return "新应用提醒\n" + "学海通最新产品——云课堂";
    }

    @Override
    protected String getDescription() {
        return "- 初高中真人在线辅导\n" + "- 全国名师在家挑\n" + "- 直接安装即可使用";
    }

    @Override
    protected final int getDefaultDescriptionSize() {
        return R.dimen.text_normal;
    }

    public static boolean isShown() {
        return shown;
    }

    @Override
    protected final String getLeftButtonText() {
        return "立即体验";
    }

    @Override
    protected final String getRightButtonText() {
        return "取消";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_promotion;
    }

    @Override
    protected final void onShow(Dialog dialog) {
        super.onShow(dialog);
        FrogTracker.getInstance().logEventDeferrable(this.getStatPage(), "enter", false);
        SilentPromotionDialog.shown = true;
    }

    @Override
    protected final void onDismiss() {
        // Unlike onCancel, dismiss also starts installSilentApk after logging the ok click.
        super.onDismiss();
        FrogTracker.getInstance().logClickWithVendor(this.getStatPage(), "ok", "apeIndexSilent");
        SilentPromotionDialog.shown = false;
        TutorDownloadStore.installSilentApk();
    }

    @Override
    protected final void onCancel() {
        super.onCancel();
        FrogTracker.getInstance().logClickDeferrable(this.getStatPage(), "cancel", false);
        SilentPromotionDialog.shown = false;
    }

    /**
     * Page name used for the enter, ok and cancel tracking events; subclasses override it.
     */
    protected String getStatPage() {
        return "HomePage/SilentPopupText";
    }
}
