/*
 * Picture variant of the silent promotion dialog: its own layout and stat page, no title or
 * description text, and an empty applyTheme.
 */
package unnamed;

import info.o2147.zfd903g.R;

public class SilentPicPromotionDialog extends SilentPromotionDialog {

    @Override
    protected final String getTitle() {
        return null;
    }

    @Override
    protected final String getDescription() {
        return null;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.dialog_tutor_promotion_pic;
    }

    @Override
    protected final String getStatPage() {
        return "HomePage/SilentPopupPic";
    }

    @Override
    public final void applyTheme() {
    }

}
