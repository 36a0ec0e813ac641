/*
 * Builds a single-choice dialog listing every FilterType by name, with the delegate's current type
 * pre-checked. A tap passes the chosen type to the delegate and closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.vallenix.android.s.markedquestion.data.MarkedQuestionBaseItem.FilterType;

/**
 * Lets the user pick which marks the notebook shows. The choice goes to the delegate.
 */
public final class FilterDialog extends BaseDialogFragment {
    /**
     * May be null, and then the dialog only shows and closes; it is set through setCallback, not
     * through the arguments.
     */
    private FilterDelegate callback;

    /**
     * positionX is the centre, on screen, of the view the dialog was opened from.
     */
    public static Bundle buildArguments(int positionX) {
        Bundle args = new Bundle();
        args.putInt("position_x", positionX);
        return args;
    }

    public void setCallback(FilterDelegate callback) {
        this.callback = callback;
    }

    @Override
    protected Dialog createDialog(Bundle savedInstanceState) {
        final FilterType[] types = FilterType.values();
        String[] names = new String[types.length];
        // Stays 0, the first type, when there is no callback or no type matches.
        int checked = 0;
        for (int i = 0; i < types.length; i++) {
            names[i] = types[i].getName();
            if (callback != null && callback.getFilterType() == types[i]) {
                checked = i;
            }
        }
        return new AlertDialog.Builder(getActivity())
                .setTitle("筛选")
                .setSingleChoiceItems(names, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) {
                            // types is final so the listener can index it; which is the tapped
                            // row, in the same order as values().
                            callback.setFilterType(types[which]);
                        }
                        // Dismissed on every tap, so one tap both chooses and closes.
                        dismiss();
                    }
                })
                .create();
    }
}
