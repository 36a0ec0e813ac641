package unnamed;

import com.vallenix.android.uni.data.exercise.AnswerReport;
import com.vallenix.android.uni.data.exercise.Exercise;
import com.vallenix.android.uni.data.exercise.ExerciseReport;

public class WrongAnswerFilter extends ExerciseFilter {
	private ExerciseReport exerciseReport;

	/**
	 * 错题过滤器
	 * 
	 * @param exercise
	 *            the exercise
	 * @param exerciseReport
	 *            the report
	 */
	public WrongAnswerFilter(Exercise exercise, ExerciseReport exerciseReport) {
		super(exercise);
		this.exerciseReport = exerciseReport;
	}

	@Override
	protected final boolean accepts(int position, int questionIndex) {
		// The base filter must accept first; only then is the answer report looked up.
		return super.accepts(position, questionIndex)
				&& isWrongAnswer(questionIndex);
	}

	/**
	 * Override this method to customize your own filter algorithm.
	 */
	protected boolean isWrongAnswer(int questionIndex) {
		// questionIndex must be within the getAnswers() array; a missing report counts as not
		// wrong.
		AnswerReport report = exerciseReport.getAnswers()[questionIndex];
		return report != null && report.isWrong();
	}

}
