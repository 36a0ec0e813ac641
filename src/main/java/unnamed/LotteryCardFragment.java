package unnamed;

import android.app.Dialog;
import android.view.View;

import info.o2147.zfd903g.R;

/**
 * The share dialog of a lottery card: the share targets line up as wide as the card shown
 * ("dialog_width").
 */
public final class LotteryCardFragment extends ShareDialog {

    @Override
    protected void setupDialog(Dialog dialog) {
        super.setupDialog(dialog);
        View container = dialog.findViewById(R.id.container_share);
        container.getLayoutParams().width = getArguments().getInt("dialog_width");
        container.requestLayout();
    }
}
