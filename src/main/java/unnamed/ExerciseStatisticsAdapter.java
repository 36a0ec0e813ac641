/*
 * Binds per-subject exercise statistics into list rows. Each row gets the subject name, the answer
 * count and the correct percentage, filled in through string resources.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallenix.android.s.data.misc.ExerciseStatistics.SubjectStatisticsForOneUnit;
import com.vallenix.android.s.exercisestatistics.ExerciseStatisticsActivity;

import info.app.main.R;

public final class ExerciseStatisticsAdapter extends BaseListAdapter<SubjectStatisticsForOneUnit> {
    final ExerciseStatisticsActivity activity;

    public ExerciseStatisticsAdapter(ExerciseStatisticsActivity exerciseStatisticsActivity, Context context) {
        super(context);
        this.activity = exerciseStatisticsActivity;
    }

    @Override
    protected final int getResourceId() {
        // Matches the id that SubjectStatisticsItemView assigns to itself in initView.
        return R.id.adapter_exercise_statistics;
    }

    @Override
    protected final View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return new SubjectStatisticsItemView(this.context);
    }

    @Override
    protected final void bindView(int i, View view) {
        SubjectStatisticsForOneUnit item = getItem(i);
        String subjectName = item.getSubjectName();
        // The cast holds because createView only makes SubjectStatisticsItemView rows.
        SubjectStatisticsItemView subjectStatisticsItemView = (SubjectStatisticsItemView) view;
        int answerCount = item.getAnswerCount();
        // Integer percent, truncated and guarded against zero answers. For example, 7 correct out
        // of 9 gives 700 / 9 = 77, and 0 answers gives 0 rather than a division by zero.
        int percent = item.getAnswerCount() == 0 ? 0 : (item.getCorrectCount() * 100) / item.getAnswerCount();
        subjectStatisticsItemView.subjectName.setText(subjectName);
        subjectStatisticsItemView.countText.setText(subjectStatisticsItemView.getResources().getString(R.string.answer_count_statistics_count, Integer.valueOf(answerCount)));
        subjectStatisticsItemView.percentText.setText(subjectStatisticsItemView.getResources().getString(R.string.answer_count_statistics_percent, Integer.valueOf(percent)));
    }
}
