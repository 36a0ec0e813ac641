/*
 * Renders ListItem<ExerciseInfo> entries in ExerciseHistoryView rows, each either a section header
 * or an exercise row. An item with checked set shows only its label. Any other item shows its
 * title and a summary built from the course name, the formatted update time, the difficulty and
 * the question counts. Each branch sets the visibility of both the header and the item container,
 * because a recycled view may last have shown the other kind.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.android.s.data.exercise.ExerciseInfo;

import info.o2147.zfd903g.R;

public final class ExerciseHistoryAdapter extends BaseListAdapter<ListItem<ExerciseInfo>> {

    public ExerciseHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    protected final int getResourceId() {
        return R.id.misc_adapter_exercise_history;
    }

    @Override
    protected final View createView(LayoutInflater inflater, ViewGroup parent) {
        return new ExerciseHistoryView(context);
    }

    @Override
    protected final void bindView(int position, View view) {
        ExerciseHistoryView itemView = (ExerciseHistoryView) view;

        ListItem<ExerciseInfo> item = getItem(position);
        // A null item leaves the recycled view exactly as it was last bound.
        if (item != null) {
            // Section header rows only show their label
            if (item.checked) {
                itemView.sectionText.setText(item.label);
                itemView.sectionText.setVisibility(View.VISIBLE);
                itemView.itemContainer.setVisibility(View.GONE);
            } else {
                ExerciseInfo exerciseInfo = item.value;
                String title = exerciseInfo.getTitle();
                itemView.titleText.setText(title);

                String courseName = CourseManager.getInstance().getCourseName(exerciseInfo.getCourseId());
                String date = DateUtils.formatDate(exerciseInfo.getUpdatedTime());
                String description;
                // A submitted exercise reports its correct count, while an unfinished one ends
                // with a fixed not-finished phrase; the difficulty prints to one decimal, so 2.46
                // shows as 2.5.
                if (exerciseInfo.isSubmitted()) {
                    description = String.format("%s，%s，难度%.1f，共%d道，做对%d道", courseName, date, exerciseInfo.getDifficulty(),
                            exerciseInfo.getQuestionCount(), exerciseInfo.getCorrectCount());
                } else {
                    description = String.format("%s，%s，难度%.1f，共%d道，没做完", courseName, date,
                            exerciseInfo.getDifficulty(), exerciseInfo.getQuestionCount());
                }
                itemView.descText.setText(description);

                itemView.itemContainer.setVisibility(View.VISIBLE);
                itemView.sectionText.setVisibility(View.GONE);
            }
        }
    }
}
