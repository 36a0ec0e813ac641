/*
 * Subclasses give the title, hint and whether input is required by overriding three hooks; the
 * default returns null, null and false, meaning no title, no hint and empty input allowed.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

/**
 * A dialog asking for one line of text. Confirming sends the dialog-button event with the text
 * under "dialog.input.content" and leaves the dialog open; the receiver closes it once the text
 * is accepted. A required input is not sent while empty.
 */
public class InputDialogBase extends BaseDialogFragment {
    private EditText input;

    public static Bundle newArguments() {
        return new Bundle();
    }

    protected String getTitle() {
        return null;
    }

    protected String getHint() {
        return null;
    }

    protected boolean isRequired() {
        return false;
    }

    @Override
    protected Dialog createDialog(Bundle savedInstanceState) {
        input = new EditText(getActivity());
        input.setSingleLine(true);
        input.setHint(getHint());
        // The positive button gets a null listener here; the real one goes on in onShow.
        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(getTitle())
                .setView(input)
                .setPositiveButton("确定", null)
                .setNegativeButton("取消", null)
                .create();
        // getButton gives a button only once the dialog is shown. Putting a listener straight on
        // the button stops AlertDialog's own handling, which would close the dialog on every
        // click.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The text is trimmed first, so input of only spaces counts as empty when
                        // a value is required.
                        String text = input.getText().toString().trim();
                        if (isRequired() && TextUtils.isEmpty(text)) {
                            ToastUtils.show("请输入内容", false);
                            return;
                        }
                        Bundle args = new Bundle();
                        args.putString("dialog.input.content", text);
                        DialogButtonClickEvent event = new DialogButtonClickEvent(InputDialogBase.this);
                        event.setArgs(args);
                        // The event carries this dialog as its source, so the receiver knows which
                        // dialog to close.
                        controller.sendLocalBroadcast(event);
                    }
                });
            }
        });
        return dialog;
    }
}
