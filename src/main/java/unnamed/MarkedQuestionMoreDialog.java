/*
 * Shows a translucent pop-up menu below a tapped point, with a delete row and a font size bar.
 * setupDialog reads the anchor x position and a page label from the arguments made by
 * buildArguments. It draws the top line so that its left part reaches that x. Delete sends a
 * DeleteMarkedItemEvent as a local broadcast and closes the dialog; the delete itself is left to
 * whoever receives it. A font change clears caches, stores the new size and broadcasts
 * "update.text.size".
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.uni.ui.DialogTopLine;
import com.vallenix.android.uni.ui.bar.FontBar;

import info.o2147.zfd903g.R;

public class MarkedQuestionMoreDialog extends BaseDialogFragment
{
    @ViewId(R.id.wrapper_content)
    private ViewGroup wrapperContent;
    @ViewId(R.id.dialog_top_line)
    private DialogTopLine dialogTopLine;
    @ViewId(R.id.wrapper_delete)
    private ViewGroup wrapperDelete;
    @ViewId(R.id.btn_delete)
    private CheckedTextView deleteButton;
    @ViewId(R.id.text_delete)
    private TextView deleteText;
    @ViewId(R.id.divider_delete)
    private View deleteDivider;
    @ViewId(R.id.font_bar)
    private FontBar fontBar;
    /**
     * Despite its name, this holds the subject id from the activity. It is passed as the first
     * argument to the click tracker.
     */
    int screenWidth;
    /**
     * Page label from the "base_frog_page" argument, passed along with each font size click log.
     */
    String frogPage;
    
    @Override
    public final Dialog createDialog(final Bundle bundle) {
        final Dialog dialog = new Dialog((FbActivity)this.getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(LayoutInflater.from((FbActivity)this.getActivity()).inflate(R.layout.misc_dialog_marked_question_more, (ViewGroup)null));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // The root container fills the dialog, so a tap anywhere outside the inner views closes it
        // and turns off input tag caching.
        dialog.findViewById(R.id.container_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                MarkedQuestionMoreDialog.this.dismiss();
                InputTagUtils.setCachingEnabled(false);
            }
        });
        return dialog;
    }
    
    @Override
    protected final void setupDialog(final Dialog dialog) {
        super.setupDialog(dialog);
        this.screenWidth = SubjectLogic.getSubjectIdFromContext(this.getActivity(), false);
        this.frogPage = this.getArguments().getString("base_frog_page");
        // The dialog itself deletes nothing. It only broadcasts the event, then closes.
        this.wrapperDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                final DeleteMarkedItemEvent payload = new DeleteMarkedItemEvent();
                MarkedQuestionMoreDialog.this.controller.sendLocalBroadcast(payload);
                MarkedQuestionMoreDialog.this.dismiss();
            }
        });
        // Screen x of the tapped point; it falls back to 0 when the argument is missing.
        final int positionX = this.getArguments().getInt("position_x", 0);
        UniPrefStore.getInstance();
        final int screenWidth = UniPrefStore.getScreenWidth();
        // The menu's width minus the gap from the point to the screen's right edge. For example, a
        // 300px menu, a 1080px screen and x = 1000 give 300 − 80 = 220. The result goes negative
        // when x lies left of screenWidth − menuWidth.
        final int leftLineWidth = this.getResources().getDimensionPixelSize(R.dimen.question_more_menu_width) - (screenWidth - positionX);
        this.dialogTopLine.setLeftLineWidth(leftLineWidth);
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A top margin equal to the line height, set on the top line's own layout params.
        layoutParams.setMargins(0, this.dialogTopLine.getLineHeight(), 0, 0);
        this.dialogTopLine.setLayoutParams(layoutParams);
        this.fontBar.setDelegate(new IndexListener() {
            @Override
            public final void onIndexChanged(final int n) {
                // Picking the size already in use does nothing, so no caches are cleared.
                if (TextSizeConfig.getInstance().fontSize == n) {
                    return;
                }
                FrogTracker.getInstance().logSubjectClick(MarkedQuestionMoreDialog.this.screenWidth, MarkedQuestionMoreDialog.this.frogPage, FrogTracker.getSizeName(n));
                ResourceCache.clear(true);
                ContentCache.invalidate(true);
                // Caches are emptied and pending pool tasks are cancelled before the new size is
                // stored and broadcast. Receivers that rebuild content then use the new size.
                ThreadPool.getInstance().cancelAll();
                final IntentWrapper payload = new IntentWrapper("update.text.size");
                TextSizeConfig.getInstance().setFontSize(n);
                MarkedQuestionMoreDialog.this.controller.sendLocalBroadcast(payload);
            }
        });
        // Set after the delegate is attached; any callback it causes with the current size returns
        // early at the equality check.
        this.fontBar.setDefaultFontSize(TextSizeConfig.getInstance().fontSize);
    }
    
    @Override
    public final void applyTheme() {
        super.applyTheme();
        ThemePlugin.getInstance().applyAltBackgroundWithContext(this.getActivity(), this.wrapperContent, R.color.bg_bar);
        ThemePlugin.getInstance().applyBackground((View)this.deleteButton, R.drawable.selector_bar_item_remove);
        ThemePlugin.getInstance().applyTextColor(this.deleteText, R.color.selector_text_question_more_dialog);
        ThemePlugin.getInstance().applyAltBackground(this.deleteDivider, R.color.bg_dialog_bottom_line);
    }
    
    /**
     * n is the anchor x position and s the page label. The keys must match the ones setupDialog
     * reads.
     */
    public static Bundle buildArguments(final int n, final String s) {
        final Bundle bundle = new Bundle();
        bundle.putInt("position_x", n);
        bundle.putString("base_frog_page", s);
        return bundle;
    }
}
