/*
 * Builds the lottery card dialog in code: the card image on top, then a row with a confirm button
 * and a share button. The three listener callbacks are wired to taps and to dismissal. The create
 * factory is the only way to get an instance, and it sets claimed and cardView. The listener reads
 * claimed inside onClose to tell a claimed card from one that was simply closed.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.uni.lotterycard.LotteryCard;

/**
 * Shows a lottery card won by an exercise, with buttons to claim and to share it. Closing it
 * tells the listener, which knows from claimed whether the card was taken.
 */
public class LotteryCardDialog extends Dialog {

    public boolean claimed;
    public ImageView cardView;

    private LotteryCardDialog(Activity activity) {
        super(activity);
    }

    public static LotteryCardDialog create(Activity activity, BitmapDrawable drawable, LotteryCard card,
            final LotteryCardListener listener) {
        final LotteryCardDialog dialog = new LotteryCardDialog(activity);
        // Converts 12dp to pixels for this screen's density. For example, at density 2.0 it gives
        // 24 px, which pads both buttons on every side.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, activity.getResources().getDisplayMetrics());
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        dialog.cardView = new ImageView(activity);
        dialog.cardView.setImageDrawable(drawable);
        dialog.cardView.setAdjustViewBounds(true);
        content.addView(dialog.cardView);
        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        TextView confirm = new TextView(activity);
        // Card type 3 gets the first label; every other type gets the second.
        confirm.setText(card.getType() == 3 ? "立即使用" : "立即领取");
        confirm.setPadding(padding, padding, padding, padding);
        TextView share = new TextView(activity);
        share.setText("分享");
        share.setPadding(padding, padding, padding, padding);
        buttons.addView(confirm);
        buttons.addView(share);
        content.addView(buttons);
        dialog.setContentView(content);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // claimed is set before dismiss, because dismiss triggers the dismiss listener and
                // onClose must already see the card as taken.
                dialog.claimed = true;
                listener.onConfirm();
                dialog.dismiss();
            }
        });
        // Sharing leaves the dialog open, so the user can still confirm or close afterwards.
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onShare();
            }
        });
        // Fires on any dismissal, including the one from confirm. After a confirm, onClose
        // therefore always follows onConfirm.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                listener.onClose();
            }
        });
        return dialog;
    }
}
