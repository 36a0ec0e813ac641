package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Lists a pager's questions by number, titled with the one on screen; the one picked goes to
 * dataListener.
 */
public class QuestionPickerDialog extends DialogFragment {
    public IndexListener dataListener;

    /**
     * count questions, current the one on screen, index the one checked at first.
     */
    public static Bundle createArguments(int count, int current, int index) {
        Bundle args = new Bundle();
        args.putIntArray("questions", new int[]{count, current, index});
        return args;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int[] args = getArguments().getIntArray("questions");
        String[] numbers = new String[args[0]];
        for (int i = 0; i < numbers.length; i++) {
            numbers[i] = String.valueOf(i + 1);
        }
        return new AlertDialog.Builder(getActivity()).setTitle((args[1] + 1) + "/" + args[0])
                .setSingleChoiceItems(numbers, Math.max(0, Math.min(args[0] - 1, args[2])), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismiss();
                        if (dataListener != null) {
                            dataListener.onIndexChanged(which);
                        }
                    }
                }).create();
    }
}
