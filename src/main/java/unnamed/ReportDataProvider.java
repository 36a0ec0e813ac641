package unnamed;

import com.vallenix.android.s.data.practice.Topic;
import com.vallenix.android.s.data.practice.TopicTask;
import com.vallenix.android.uni.data.exercise.Exercise;
import com.vallenix.android.uni.data.exercise.ExerciseReport;

/**
 * Supplies the report data shown by the report fragments. getQuestionAt and setCurrentIndex take
 * positions as used by the answer card.
 */
public abstract class ReportDataProvider {
    public abstract TopicTask getTopicTask();

    public abstract Topic getTopic();

    public abstract ExerciseData getSheet();

    public abstract Exercise getExercise();

    public abstract void setCurrentIndex(int currentIndex);

    public abstract int getGroupId();

    public abstract ExerciseReport getReport();

    public abstract void reloadData();

    public abstract void submitAnswers();

    public abstract AnswerCardItem getQuestionAt(int position);

    public abstract int getHomeworkId();
}
