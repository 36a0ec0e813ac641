/*
 * Shows a translucent pop-up menu below a tapped point, with a collect toggle and a font size bar.
 * The collect state is read from and written to a static CollectStateListener, which must be set
 * with setCollectListener before the dialog is shown. A tap asks the listener to flip the state.
 * The check mark and its label change only when the dialog receives an "update_collect" local
 * broadcast, or when setupDialog runs. Placement of the top line and font size handling work as in
 * the marked question menu.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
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

public class NoteDetailMoreDialog extends BaseDialogFragment
{
    @ViewId(R.id.wrapper_content)
    private ViewGroup wrapperContent;
    @ViewId(R.id.dialog_top_line)
    private DialogTopLine dialogTopLine;
    @ViewId(R.id.wrapper_collect)
    private ViewGroup wrapperCollect;
    /**
     * Shows the collected state. Taps on the wrapper read it to decide which state to request.
     */
    @ViewId(R.id.btn_collect)
    CheckedTextView collectCheckBox;
    @ViewId(R.id.text_collect)
    private TextView collectText;
    @ViewId(R.id.divider_collect)
    private View collectDivider;
    @ViewId(R.id.font_bar)
    private FontBar fontBar;
    /**
     * Static, so every instance shares one listener, and it stays set until replaced. While it is
     * null, the dialog shows not collected and taps do nothing.
     */
    static CollectStateListener collectListener;
    /**
     * Despite its name, this holds the subject id from the activity. It is used only for the font
     * size click log.
     */
    int screenWidth;
    String frogPage;
    
    @Override
    public final Dialog createDialog(final Bundle bundle) {
        final Dialog dialog = new Dialog((FbActivity)this.getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(LayoutInflater.from((FbActivity)this.getActivity()).inflate(R.layout.misc_dialog_note_detail_more, (ViewGroup)null));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // A tap on the root container closes the dialog and turns off input tag caching.
        dialog.findViewById(R.id.container_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                NoteDetailMoreDialog.this.dismiss();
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
        // Reads the collected state once before any tap handling is wired up.
        this.refreshCollectState();
        this.wrapperCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                // This asks for the opposite of what the checkbox shows but does not change the
                // checkbox. The checkbox updates on the next "update_collect" broadcast.
                if (NoteDetailMoreDialog.collectListener != null) {
                    NoteDetailMoreDialog.collectListener.setChecked(!NoteDetailMoreDialog.this.collectCheckBox.isChecked());
                }
            }
        });
        final int positionX = this.getArguments().getInt("position_x", 0);
        UniPrefStore.getInstance();
        final int screenWidth = UniPrefStore.getScreenWidth();
        // The menu's width minus the distance from the tapped x to the screen's right edge. For
        // example, 300 − (1080 − 1000) = 220.
        final int leftLineWidth = this.getResources().getDimensionPixelSize(R.dimen.question_more_menu_width) - (screenWidth - positionX);
        this.dialogTopLine.setLeftLineWidth(leftLineWidth);
        this.dialogTopLine.setLeftLineWidth(leftLineWidth);
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, this.dialogTopLine.getLineHeight(), 0, 0);
        this.dialogTopLine.setLayoutParams(layoutParams);
        this.fontBar.setDelegate(new IndexListener() {
            @Override
            public final void onIndexChanged(final int n) {
                // Picking the size already in use does nothing.
                if (TextSizeConfig.getInstance().fontSize == n) {
                    return;
                }
                FrogTracker.getInstance().logSubjectClick(NoteDetailMoreDialog.this.screenWidth, NoteDetailMoreDialog.this.frogPage, FrogTracker.getSizeName(n));
                ResourceCache.clear(true);
                ContentCache.invalidate(true);
                ThreadPool.getInstance().cancelAll();
                final IntentWrapper payload = new IntentWrapper("update.text.size");
                // The size is stored before the broadcast, so receivers of "update.text.size" read
                // the new value.
                TextSizeConfig.getInstance().setFontSize(n);
                NoteDetailMoreDialog.this.controller.sendLocalBroadcast(payload);
            }
        });
        // Any callback this causes with the current size returns early at the equality check
        // above.
        this.fontBar.setDefaultFontSize(TextSizeConfig.getInstance().fontSize);
    }
    
    @Override
    public final LocalBroadcastRegistry getHelper() {
        // Adds "update_collect" to whatever receivers the base class registers.
        return super.getHelper().addReceiver("update_collect", this);
    }
    
    @Override
    public final void handleIntent(final Intent intent) {
        // Other actions are passed to the base class, so its own broadcasts keep working.
        if (intent.getAction().equals("update_collect")) {
            this.refreshCollectState();
            return;
        }
        super.handleIntent(intent);
    }
    
    @Override
    public final void applyTheme() {
        super.applyTheme();
        ThemePlugin.getInstance().applyAltBackgroundWithContext(this.getActivity(), this.wrapperContent, R.color.bg_bar);
        ThemePlugin.getInstance().applyBackground((View)this.collectCheckBox, R.drawable.selector_bar_item_collect);
        ThemePlugin.getInstance().applyTextColor(this.collectText, R.color.selector_text_question_more_dialog);
        ThemePlugin.getInstance().applyAltBackground(this.collectDivider, R.color.bg_dialog_bottom_line);
    }
    
    private void refreshCollectState() {
        // A missing listener reads as not collected.
        this.collectCheckBox.setChecked(NoteDetailMoreDialog.collectListener != null && NoteDetailMoreDialog.collectListener.isChecked());
        // The label comes from the checkbox just set: one fixed string when collected, the other
        // when not.
        this.collectText.setText(this.collectCheckBox.isChecked() ? "取消收藏" : "收藏本题");
    }
    
    /**
     * n is the anchor x position and s the page label, under the keys setupDialog reads.
     */
    public static Bundle buildArguments(final int n, final String s) {
        final Bundle bundle = new Bundle();
        bundle.putInt("position_x", n);
        bundle.putString("base_frog_page", s);
        return bundle;
    }
    
    /**
     * Replaces the shared listener for every instance, including one already showing.
     */
    public static void setCollectListener(final CollectStateListener collectListener) {
        NoteDetailMoreDialog.collectListener = collectListener;
    }
}
