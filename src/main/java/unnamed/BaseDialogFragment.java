package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Base of the app's dialogs: createDialog builds the dialog, the annotated views are injected
 * from it, setupDialog binds them and applyTheme restyles them. Broadcasts from getHelper reach
 * handleIntent while the dialog shows.
 */
public class BaseDialogFragment extends DialogFragment implements IntentHandler, ContextHolder {

    public FragmentPresenter controller;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(isDialogCancelable());
        controller = new FragmentPresenter(this);
        controller.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = createDialog(savedInstanceState);
        ViewInjector.injectDialogViews(this, dialog);
        setupDialog(dialog);
        applyTheme();
        return dialog;
    }

    protected Dialog createDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    protected void setupDialog(Dialog dialog) {
    }

    protected boolean isDialogCancelable() {
        return true;
    }

    public void applyTheme() {
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        controller.sendLocalBroadcast(new CancelIntentMatcher(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        controller.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        controller.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        controller.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        controller.onDestroy();
    }

    @Override
    public LocalBroadcastRegistry getHelper() {
        return new LocalBroadcastRegistry().addReceiver("update.theme", this);
    }

    @Override
    public void handleIntent(Intent intent) {
        if ("update.theme".equals(intent.getAction())) {
            applyTheme();
        }
    }

    /**
     * The hash of the component that showed this dialog, stored as "component_hash" in the
     * arguments; 0 when absent.
     */
    public final int getComponentHash() {
        return getArguments() == null ? 0 : getArguments().getInt("component_hash", 0);
    }
}
