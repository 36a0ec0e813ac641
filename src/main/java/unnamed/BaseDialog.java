package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import info.o2147.zfd903g.R;

/**
 * Dialog built from a layout with up to two buttons: the left text labels btn_positive and the
 * right text labels btn_negative. The positive button ends in onDismiss, the negative button and
 * a cancel in onCancel.
 */
public class BaseDialog extends BaseDialogFragment {

    @Override
    protected Dialog createDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(getLayoutId());
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                BaseDialog.this.onShow((Dialog) d);
            }
        });
        return dialog;
    }

    @Override
    protected void setupDialog(final Dialog dialog) {
        super.setupDialog(dialog);
        TextView positive = (TextView) dialog.findViewById(R.id.btn_positive);
        if (positive != null && getLeftButtonText() != null) {
            positive.setText(getLeftButtonText());
            positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDismiss();
                    dismiss();
                }
            });
        }
        TextView negative = (TextView) dialog.findViewById(R.id.btn_negative);
        if (negative != null && getRightButtonText() != null) {
            negative.setText(getRightButtonText());
            negative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // as back does: onCancel(DialogInterface) sends the cancel broadcast
                    dialog.cancel();
                }
            });
        }
        bindDialog(dialog);
    }

    protected void bindDialog(Dialog dialog) {
    }

    protected int getLayoutId() {
        return 0;
    }

    protected String getLeftButtonText() {
        return null;
    }

    protected String getRightButtonText() {
        return null;
    }

    protected void onShow(Dialog dialog) {
    }

    protected void onDismiss() {
    }

    protected void onCancel() {
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        onCancel();
    }

    /**
     * Runs once the dialog is gone, however it was closed.
     */
    protected void onDismiss2() {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        onDismiss2();
    }
}
