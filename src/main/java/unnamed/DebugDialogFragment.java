package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;

/**
 * Debug host switch, offered outside the online build: the test hosts, the production hosts, or
 * an api host typed in. The choice is stored in the host prefs that ApiUrls2 reads.
 */
public class DebugDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final EditText hostInput = new EditText(getActivity());
        hostInput.setSingleLine(true);
        hostInput.setHint("host[:port]");
        return new AlertDialog.Builder(getActivity())
                .setTitle("Server")
                .setView(hostInput)
                .setPositiveButton("Custom", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String host = hostInput.getText().toString().trim();
                        if (!host.isEmpty()) {
                            ApiUrls2.switchHost(host);
                        }
                    }
                })
                .setNeutralButton("Test", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ApiUrls2.useTestHosts();
                    }
                })
                .setNegativeButton("Online", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ApiUrls2.useProductionHosts();
                    }
                })
                .create();
    }
}
