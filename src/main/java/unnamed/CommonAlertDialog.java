/*
 * Base two-button alert that fills a fixed layout from overridable hooks: title, description,
 * description size and gravity, and left and right button texts. A hook returning null hides its
 * view. A null button text also hides the middle divider and gives the remaining button the
 * single-button background. applyTheme picks backgrounds from the same hooks, so subclasses that
 * drop a button keep matching styling after a theme change. Dismissal broadcasts a
 * DialogButtonClickEvent carrying the dialog's arguments.
 */
package unnamed;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.vallenix.android.common.theme.ThemePlugin;

import info.o2147.zfd903g.R;

public class CommonAlertDialog extends BaseDialog
{
    /**
     * Each field is tied to a view id in the layout by its ViewId annotation.
     */
    @ViewId(R.id.container_info)
    private View containerInfo;
    @ViewId(R.id.text_title)
    private TextView titleView;
    @ViewId(R.id.text_description)
    private TextView descriptionView;
    @ViewId(R.id.divider_top)
    private View dividerTop;
    @ViewId(R.id.divider_middle)
    private View dividerMiddle;
    @ViewId(R.id.btn_positive)
    private TextView positiveButton;
    @ViewId(R.id.btn_negative)
    private TextView negativeButton;

    @Override
    protected final void bindDialog(final Dialog dialog) {
        final String title = this.getTitle();
        final String description = this.getDescription();
        final String leftButtonText = this.getLeftButtonText();
        final String rightButtonText = this.getRightButtonText();
        if (title != null) {
            this.titleView.setText(title);
        }
        else {
            this.titleView.setVisibility(View.GONE);
        }
        if (description != null) {
            // A size of 0 selects the default dimension resource; any other value is passed as a
            // raw float size, so 16 becomes 16f.
            final int descriptionSize = this.getDescriptionSize();
            if (descriptionSize == 0) {
                DensityUtils.setTextSizeRes(this.descriptionView, this.getDefaultDescriptionSize());
            }
            else {
                DensityUtils.setTextSize(this.descriptionView, (float)descriptionSize);
            }
            this.descriptionView.setText((CharSequence)description);
            this.descriptionView.setGravity(this.getDescriptionGravity());
        }
        else {
            this.descriptionView.setVisibility(View.GONE);
        }
        // The left text pairs with positiveButton and the right text with negativeButton; with the
        // left text null, only the negative button remains and it takes the single-button
        // selector.
        if (leftButtonText == null) {
            this.positiveButton.setVisibility(View.GONE);
            this.dividerMiddle.setVisibility(View.GONE);
            ThemePlugin.getInstance().applyBackground((View)this.negativeButton, R.drawable.selector_dialog_common_btn);
        }
        // Mirror case for a null right text; if both texts are null, both buttons are hidden.
        if (rightButtonText == null) {
            this.negativeButton.setVisibility(View.GONE);
            this.dividerMiddle.setVisibility(View.GONE);
            ThemePlugin.getInstance().applyBackground((View)this.positiveButton, R.drawable.selector_dialog_common_btn);
        }
    }

    /**
     * Dimension resource used only when getDescriptionSize returns 0.
     */
    protected int getDefaultDescriptionSize() {
        return R.dimen.text_xlarge;
    }

    protected int getDescriptionGravity() {
        return Gravity.LEFT;
    }

    /**
     * 0 means use getDefaultDescriptionSize; subclasses override this to force a size.
     */
    protected int getDescriptionSize() {
        return 0;
    }

    protected String getDescription() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_common_alert;
    }

    /**
     * The color returned here is applied to the description text in applyTheme, while the title
     * always uses a fixed color.
     */
    protected int getTitleColor() {
        return R.color.text_content;
    }

    protected String getTitle() {
        return null;
    }

    /**
     * Default labels; subclasses return null to drop a button.
     */
    @Override
    protected String getLeftButtonText() {
        return "确定";
    }

    @Override
    protected String getRightButtonText() {
        return "取消";
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        ThemePlugin.getInstance().applyBackground(this.containerInfo, R.drawable.shape_dialog_bg_noborder);
        ThemePlugin.getInstance().applyTextColor(this.titleView, R.color.text_content);
        ThemePlugin.getInstance().applyTextColor(this.descriptionView, this.getTitleColor());
        ThemePlugin.getInstance().applyAltBackground(this.dividerTop, R.color.divider_common_dialog_button);
        ThemePlugin.getInstance().applyAltBackground(this.dividerMiddle, R.color.divider_common_dialog_button);
        // When both buttons show, the negative button takes the left-side selector and the
        // positive button the right-side one; a missing partner gives the single selector,
        // matching bindDialog.
        if (this.getLeftButtonText() == null) {
            ThemePlugin.getInstance().applyBackground((View)this.negativeButton, R.drawable.selector_dialog_common_btn);
        }
        else {
            ThemePlugin.getInstance().applyBackground((View)this.negativeButton, R.drawable.selector_dialog_common_btn_left);
        }
        ThemePlugin.getInstance().applyTextColor(this.negativeButton, R.color.selector_text_dialog_common_btn);
        if (this.getRightButtonText() == null) {
            ThemePlugin.getInstance().applyBackground((View)this.positiveButton, R.drawable.selector_dialog_common_btn);
        }
        else {
            ThemePlugin.getInstance().applyBackground((View)this.positiveButton, R.drawable.selector_dialog_common_btn_right);
        }
        ThemePlugin.getInstance().applyTextColor(this.positiveButton, R.color.selector_text_dialog_common_btn);
    }

    @Override
    protected void onDismiss() {
        // Sent on each onDismiss call, with the arguments bundle attached so receivers get the
        // same arguments the dialog was shown with.
        final DialogButtonClickEvent dialogButtonClickEvent = new DialogButtonClickEvent(this);
        dialogButtonClickEvent.setArgs(this.getArguments());
        controller.sendLocalBroadcast(dialogButtonClickEvent);
        super.onDismiss();
    }
}
