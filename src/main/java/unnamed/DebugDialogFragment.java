/*
 * Builds an AlertDialog around a single-line host field with three buttons, each of which calls
 * one BaseApiUrls host switch; only the Custom button reads the field. The buttons close the
 * dialog after their click handlers run, as AlertDialog buttons do.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;

/**
 * Debug host switch, offered outside the online build: the test hosts, the production hosts, or
 * an api host typed in. The choice is stored in the host prefs that BaseApiUrls reads.
 */
public class DebugDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Declared final so the Custom button's listener can read it when clicked.
        final EditText hostInput = new EditText(getActivity());
        hostInput.setSingleLine(true);
        // The hint shows the expected form: a host name, optionally followed by a colon and a
        // port.
        hostInput.setHint("host[:port]");
        return new AlertDialog.Builder(getActivity())
                .setTitle("Server")
                .setView(hostInput)
                .setPositiveButton("Custom", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The entry is trimmed, and an empty or all-space entry leaves the current
                        // hosts unchanged.
                        String host = hostInput.getText().toString().trim();
                        if (!host.isEmpty()) {
                            BaseApiUrls.switchHost(host);
                        }
                    }
                })
                .setNeutralButton("Test", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Test and Online ignore whatever was typed in the field.
                        BaseApiUrls.useTestHosts();
                    }
                })
                .setNegativeButton("Online", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        BaseApiUrls.useProductionHosts();
                    }
                })
                .create();
    }
}
