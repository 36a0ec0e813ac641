package unnamed;

import com.vallenix.android.s.data.practice.Topic;
import com.vallenix.android.s.data.practice.TopicTask;
import com.vallenix.android.uni.data.exercise.Exercise;
import com.vallenix.android.uni.data.exercise.ExerciseReport;

/**
 * Supplies the report data shown by the report fragments. getQuestionAt and showSolutionAt take
 * positions as used by the answer card.
 */
public abstract class ReportDataProvider {
    public abstract TopicTask getTopicTask();

    public abstract Topic getTopic();

    public abstract ExerciseData getSheet();

    public abstract Exercise getExercise();

    public abstract void showSolutionAt(int position);

    public abstract int getGroupId();

    public abstract ExerciseReport getReport();

    public abstract void showWrongSolutions();

    public abstract void showAllSolutions();

    public abstract AnswerCardItem getQuestionAt(int position);

    public abstract int getHomeworkId();
}
