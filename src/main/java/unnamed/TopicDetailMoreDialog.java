/*
 * Popup menu with share and unsubscribe entries, shown as a translucent dialog whose top line is
 * sized from a caller-given x position. Callers build arguments with newArgs and may set the
 * public listener. Each entry calls the listener when one is set and then dismisses. Tapping the
 * root container or outside the content also closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.uni.ui.DialogTopLine;

import info.o2147.zfd903g.R;

public class TopicDetailMoreDialog extends BaseDialogFragment {
    @ViewId(R.id.dialog_top_line)
    private DialogTopLine topLine;
    @ViewId(R.id.text_share)
    private TextView shareView;
    @ViewId(R.id.divider)
    private View dividerView;
    @ViewId(R.id.text_unsubscribe)
    private TextView unsubscribeView;
    /**
     * Optional; when it is null, both entries only close the dialog.
     */
    public TopicMoreListener listener;

    /**
     * Stores x under position_x, which setupDialog reads back with 0 as the default.
     */
    public static Bundle newArgs(int x) {
        Bundle args = new Bundle();
        args.putInt("position_x", x);
        return args;
    }

    @Override
    public final Dialog createDialog(Bundle savedInstanceState) {
        // The translucent, no-title theme lets the inflated layout draw over the whole screen.
        Dialog dialog = new Dialog(((FbActivity) this.getActivity()), android.R.style.Theme_Translucent_NoTitleBar);
        View view = LayoutInflater.from(((FbActivity) this.getActivity())).inflate(R.layout.practice_dialog_topic_detail_more, null);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // Any tap on the root container that no child consumes closes the dialog.
        dialog.findViewById(R.id.container_root).setOnClickListener(new DismissClickListener(this));
        return dialog;
    }

    @Override
    protected final void setupDialog(Dialog dialog) {
        super.setupDialog(dialog);
        int posX = this.getArguments().getInt("position_x", 0);
        UniPrefStore.getInstance();
        int screenWidth = UniPrefStore.getScreenWidth();
        int moreDialogWidth = this.getResources().getDimensionPixelSize(R.dimen.practice_topic_detail_more_width);
        // Left line width is dialog width minus screen width plus x. For example, a 200px dialog
        // on a 1080px screen with x at 1000 gives 120. That equals x measured from the dialog's
        // left edge when the dialog sits flush with the screen's right edge.
        topLine.setLeftLineWidth(moreDialogWidth - screenWidth + posX);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The top line is pushed down by its own line height, and it fills the width with its
        // height wrapping its content.
        lp.setMargins(0, topLine.getLineHeight(), 0, 0);
        topLine.setLayoutParams(lp);
        shareView.setOnClickListener(new ShareClickListener(this));
        unsubscribeView.setOnClickListener(new UnsubscribeClickListener(this));
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        ThemePlugin.getInstance().applyAltBackground(shareView, R.color.bg_bar);
        ThemePlugin.getInstance().applyTextColor(shareView, R.color.text_btn);
        ThemePlugin.getInstance().applyAltBackground(dividerView, R.color.bg_dialog_bottom_line);
        ThemePlugin.getInstance().applyAltBackground(unsubscribeView, R.color.bg_bar);
        ThemePlugin.getInstance().applyTextColor(unsubscribeView, R.color.text_btn);
    }
}
