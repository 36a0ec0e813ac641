/*
 * One row of the per-subject exercise statistics list. It holds a checkable subject name with a
 * right-arrow drawable, and two lines for the answer count and the correct percentage.
 * ExerciseStatisticsAdapter fills these directly through the package-private fields.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.common.ui.container.FbLinearLayout;

import info.app.main.R;

public final class SubjectStatisticsItemView extends FbLinearLayout {
    @ViewId(R.id.text_subject_name)
    CheckedTextView subjectName;
    @ViewId(R.id.text_count)
    TextView countText;
    @ViewId(R.id.text_percent)
    TextView percentText;

    public SubjectStatisticsItemView(Context context) {
        super(context);
    }

    @Override
    protected final void initView(Context context, LayoutInflater inflater, AttributeSet attributeSet) {
        super.initView(context, inflater, attributeSet);
        setOrientation(LinearLayout.VERTICAL);
        inflater.inflate(R.layout.misc_adapter_exercise_statistics, this);
        ViewInjector.injectViews(this, this);
        // This id equals ExerciseStatisticsAdapter.getResourceId, which ties each row to that
        // adapter.
        setId(R.id.adapter_exercise_statistics);
    }

    public final String getCourseName() {
        // Reads back the subject name text that the adapter last set.
        return this.subjectName.getText().toString();
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        getThemePlugin().applyTextColor(this.subjectName, R.color.text_013);
        getThemePlugin().applyTextColor(this.countText, R.color.text_203);
        getThemePlugin().applyTextColor(this.percentText, R.color.text_203);
        getThemePlugin().applyRightDrawable(this.subjectName, R.drawable.selector_icon_arrow_right);
    }
}
