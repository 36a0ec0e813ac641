/*
 * Decides from the stored version info and the time the prompt was last shown whether to show the
 * update prompt, and shows it through the given presenter.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.vallenix.android.common.data.VersionInfo;

/**
 * The new-version prompt: the stored version's change log with a button that starts the update.
 * Unless forced it appears at most once per ExerciseCommitPrefs.getUpdateInterval().
 */
public class Preference {
    /**
     * Key for the time in millis the prompt was last shown. A missing value reads as 0.
     */
    private static final String KEY_LAST_SHOWN = "last.time.show.update.dialog";

    /**
     * Returns whether the prompt was shown.
     */
    public static boolean showUpdateDialog(ContextPresenter controller, boolean force) {
        VersionInfo info = UniPrefStore.getInstance().loadVersionInfo();
        if (info == null || !info.hasNewVersion()) {
            return false;
        }
        long now = System.currentTimeMillis();
        if (!force && !TimeUtils.isIntervalElapsed(AppVersionStore.getPrefs().getLong(KEY_LAST_SHOWN, 0),
                now, ExerciseCommitPrefs.getUpdateInterval())) {
            return false;
        }
        // The time is stored before the prompt shows, so a forced showing also restarts the
        // interval.
        AppVersionStore.getPrefs().edit().putLong(KEY_LAST_SHOWN, now).commit();
        Bundle args = new Bundle();
        // The change log travels in the arguments, so a recreated dialog still has it. Without
        // arguments, the dialog has no message.
        args.putString("change_log", info.getChangeLog());
        controller.showDialog(UpdateDialogFragment.class, args);
        return true;
    }

    public static class UpdateDialogFragment extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new AlertDialog.Builder(getActivity())
                    .setTitle("发现新版本")
                    .setMessage(getArguments() == null ? null : getArguments().getString("change_log"))
                    .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AppController.getInstance().jumpToUpdate();
                        }
                    })
                    .setNegativeButton("以后再说", null)
                    .create();
        }
    }
}
