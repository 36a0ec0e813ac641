/*
 * Shows a NameDesc's name and description in a plain alert dialog, passing the value as JSON in
 * the fragment arguments.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import com.vallenix.android.uni.data.question.NameDesc;

/**
 * A key word of the question with its meaning.
 */
public class NameDescPage extends BaseDialogFragment {
    public static Bundle createArguments(NameDesc nameDesc) {
        Bundle args = new Bundle();
        // A JSON string fits in a Bundle, so the dialog can be rebuilt from its arguments.
        args.putString("name_desc", nameDesc.writeJson());
        return args;
    }

    @Override
    protected Dialog createDialog(Bundle savedInstanceState) {
        // If parsing fails, the error is logged and the dialog opens with an empty title and
        // message instead of failing.
        NameDesc nameDesc = null;
        try {
            nameDesc = JsonParser.parse(getArguments().getString("name_desc"), NameDesc.class);
        } catch (Exception e) {
            Logger.error(this, "", e);
        }
        return new AlertDialog.Builder(getActivity())
                .setTitle(nameDesc == null ? "" : nameDesc.getName())
                .setMessage(nameDesc == null ? "" : nameDesc.getDesc())
                .setPositiveButton("确定", null)
                .create();
    }
}
