/*
 * Promotion alert with its own layout, a message string resource and two hard-coded button labels;
 * it is marked not cancelable.
 */
package unnamed;

import info.o2147.zfd903g.R;

public class PromotionDialogFragment extends CommonAlertDialog {

    @Override
    protected final int getLayoutId() {
        return R.layout.dialog_promotion;
    }

    @Override
    protected final String getDescription() {
        return getString(R.string.promotion_dialog_msg);
    }

    @Override
    protected final String getLeftButtonText() {
        return "给小猿好评 (๑> ₃ <)" ;
    }

    @Override
    protected final String getRightButtonText() {
        return "下次吧";
    }

    @Override
    protected final boolean isDialogCancelable() {
        return false;
    }
}
