/*
 * Shows a keypoint named by the JSON in the "id_name" argument. Inside a course screen it also
 * offers a button to the solutions of that keypoint's questions.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.vallenix.android.s.data.keypoint.Keypoint;
import com.vallenix.android.uni.activity.base.CourseOrSubjectActivity;

/**
 * A keypoint tag of a solution ("id_name"). Inside a course it offers the solutions of that
 * keypoint's questions.
 */
public class IdNamePage extends BaseDialogFragment {
    @Override
    protected Dialog createDialog(Bundle savedInstanceState) {
        Keypoint parsed = null;
        // A parse failure is logged and leaves the keypoint null, so the dialog still opens, with
        // an empty message and only the close button.
        try {
            parsed = JsonParser.parse(getArguments().getString("id_name"), Keypoint.class);
        } catch (Exception e) {
            Logger.error(this, "", e);
        }
        final Keypoint keypoint = parsed;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle("考点")
                .setMessage(keypoint == null ? "" : keypoint.getName())
                .setNegativeButton("关闭", null);
        // The positive button appears only when the host activity can give a course id; the id is
        // read once, when the dialog is built.
        if (keypoint != null && getActivity() instanceof CourseOrSubjectActivity) {
            final int courseId = ((CourseOrSubjectActivity) getActivity()).getCourseId();
            builder.setPositiveButton("看该考点题目", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Navigator.startGiantSolution(getActivity(), courseId, keypoint, 0);
                }
            });
        }
        return builder.create();
    }
}
