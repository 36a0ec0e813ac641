/*
 * Builds a text-input dialog whose submit button checks the trimmed text, broadcasts it and then
 * closes the dialog.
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
 * Asks what is wrong with the question on screen. The text goes out as "submit.question.correction"
 * with "content"; the solution screen sends it as feedback.
 */
public class QuestionCorrectionDialog extends BaseDialogFragment {
    private EditText input;

    @Override
    protected Dialog createDialog(Bundle savedInstanceState) {
        input = new EditText(getActivity());
        input.setMinLines(3);
        input.setHint("请描述题目中的错误");
        // The positive button gets no listener here. Its click handler is set once the dialog
        // shows.
        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle("题目纠错")
                .setView(input)
                .setPositiveButton("提交", null)
                .setNegativeButton("取消", null)
                .create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                // getButton returns the button only after show. A listener set straight on the
                // button replaces the dialog's own click handling, so an empty entry keeps the
                // dialog open instead of closing it.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String text = input.getText().toString().trim();
                        // Whitespace-only text counts as empty: a toast appears and the dialog
                        // stays open.
                        if (TextUtils.isEmpty(text)) {
                            ToastUtils.show("请输入内容", false);
                            return;
                        }
                        IntentWrapper wrapper = new IntentWrapper("submit.question.correction");
                        wrapper.intent.putExtra("content", text);
                        // The trimmed text is broadcast before the dialog is dismissed.
                        controller.sendLocalBroadcast(wrapper);
                        dismiss();
                    }
                });
            }
        });
        return dialog;
    }
}
