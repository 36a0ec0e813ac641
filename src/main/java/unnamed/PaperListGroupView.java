/*
 * Builds a group's course buttons in code, as rows of COLUMN_COUNT equal-width cells. render may
 * be called again: it clears the old rows, adds a new row every third tuple, and pads the last row
 * with empty cells so its buttons keep the same width as the full rows above. Each button opens
 * that tuple's paper list.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.s.data.Course;
import com.vallenix.android.s.data.paper.PaperGroup;

/**
 * One paper group on the papers tab: its name and a button per course (and grade) that opens
 * the papers of that tuple, by grade when the tuple has one, else by exam type.
 */
public class PaperListGroupView extends FbLinearLayout {
    /**
     * Cells per row; the row-break and padding arithmetic below both use it.
     */
    private static final int COLUMN_COUNT = 3;
    private TextView nameView;
    private LinearLayout tupleContainer;

    public PaperListGroupView(Context context) {
        super(context);
    }

    @Override
    protected void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        setOrientation(VERTICAL);
        int padding = DensityUtils.dpToPx(12);
        setPadding(padding, padding, padding, padding);
        nameView = new TextView(context);
        nameView.setTextSize(16);
        addView(nameView);
        tupleContainer = new LinearLayout(context);
        tupleContainer.setOrientation(VERTICAL);
        addView(tupleContainer);
    }

    public void render(PaperGroup group) {
        nameView.setText(group.getName());
        tupleContainer.removeAllViews();
        PaperGroup.GroupTuple[] tuples = group.getTuples();
        LinearLayout row = null;
        // A null tuple array renders the name with no rows.
        for (int i = 0; tuples != null && i < tuples.length; i++) {
            // Index 0 always opens a row, so row is set before the first addView.
            if (i % COLUMN_COUNT == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                tupleContainer.addView(row);
            }
            // Zero width with weight 1 shares the row equally among its cells.
            row.addView(createTupleView(tuples[i]), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        // Pads the last partial row. Example: 5 tuples leave 5 % 3 = 2, so one empty cell is
        // added; 3 tuples leave 0, and the loop does not run.
        for (int i = tuples == null ? 0 : tuples.length % COLUMN_COUNT; i > 0 && i < COLUMN_COUNT; i++) {
            row.addView(new View(getContext()), new LinearLayout.LayoutParams(0, 0, 1f));
        }
    }

    private View createTupleView(final PaperGroup.GroupTuple tuple) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        int padding = DensityUtils.dpToPx(10);
        view.setPadding(0, padding, 0, padding);
        // An unknown course shows a blank label but still opens the list when tapped.
        Course course = CourseManager.getInstance().getCourse(tuple.getCourseId());
        view.setText(course == null ? "" : course.getName());
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes 2 when the tuple's grade id is positive and 1 otherwise, with -1 as the
                // last argument.
                getContext().startActivity(Navigator.createPaperListIntent(getContext(), tuple,
                        tuple.getGradeId() > 0 ? 2 : 1, -1));
            }
        });
        return view;
    }
}
