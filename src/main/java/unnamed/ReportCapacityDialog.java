/*
 * Dialog that shows a capacity panel for an exercise report passed as JSON in its arguments.
 * createArgs builds the Bundle, and setupDialog parses it back and binds the report's keypoints
 * with the course id. If parsing throws, the error is logged and the panel is left unbound. Clicks
 * on the content root or the close button dismiss the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.s.ui.report.CapacityPanel;
import com.vallenix.android.uni.data.exercise.ExerciseReport;

import info.app.client.R;

public class ReportCapacityDialog extends BaseDialogFragment {

    private int courseId;
    private ExerciseReport exerciseReport;

    @ViewId(R.id.container)
    private LinearLayout container;
    @ViewId(R.id.capacity_panel)
    private CapacityPanel capacityPanel;
    @ViewId(R.id.close)
    private ImageView closeButton;

    @Override
    protected Dialog createDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog((FbActivity) getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
        View view = LayoutInflater.from((FbActivity) getActivity()).inflate(R.layout.dialog_report_capacity, null);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.findViewById(android.R.id.content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return dialog;
    }

    @Override
    protected void setupDialog(Dialog dialog) {
        super.setupDialog(dialog);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The panel is bound only when parsing succeeded.
        if (parseArguments()) {
            capacityPanel.bindReports(courseId, exerciseReport.getKeypoints(), R.string.desc_capacity_change_in_dialog);
        }
    }

    private boolean parseArguments() {
        try {
            // courseId defaults to -1. Any exception, including one from parsing the JSON, makes
            // this return false.
            courseId = getArguments().getInt("course_id", -1);
            exerciseReport = JsonParser.parse(getArguments().getString("exercise_report"), ExerciseReport.class);
            return true;
        } catch (Exception e) {
            Logger.error(this, "", e);
            return false;
        }
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        // The background and close icon are re-applied for the current theme.
        ThemePlugin.getInstance().applyBackground(container, R.drawable.shape_dialog_bg_noborder);
        ThemePlugin.getInstance().applyImageResource(closeButton, R.drawable.lottery_close_btn);
    }

    public static Bundle createArgs(int courseId, ExerciseReport exerciseReport) {
        Bundle extras = new Bundle();
        extras.putInt("course_id", courseId);
        // A null report leaves the key out of the Bundle.
        if (exerciseReport != null) {
            extras.putString("exercise_report", exerciseReport.writeJson());
        }
        return extras;
    }
}
