/*
 * Question prefetcher that also keeps an exercise id and saves and restores it with the parent
 * state. When it prefetches answers for questions, it loads the locally stored exercise for the
 * current course and starts evaluation prefetch for that exercise's user answers.
 */
package unnamed;

import android.os.Bundle;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.uni.data.exercise.Exercise;
import com.vallenix.android.uni.data.question.QuestionInfo;
import com.vallenix.android.uni.data.question.UserAnswer;

import java.util.Collection;
import java.util.List;

/**
 * 带练习 id 的题目预取器，预取时根据本地的 {@link Exercise} 的用户答案预取作文评价
 */
public final class SolutionPrefetcher extends QuestionIdSolutionPrefetcher {
	private long exerciseId;

	public SolutionPrefetcher(FbActivity activity) {
		super(activity);
	}

	public SolutionPrefetcher(FbActivity activity, List<Integer> ids,
			QuestionInfo[] infos, long exerciseId) {
		super(activity, ids, infos);
		this.exerciseId = exerciseId;
	}

	@Override
	protected final void saveToBundle(Bundle outState) {
		super.saveToBundle(outState);
		// Saved under its own key next to the parent's entries, and read back in
		// restoreFromBundle.
		outState.putLong("SolutionPrefetcher.exerciseId", exerciseId);
	}

	@Override
	protected final void restoreFromBundle(Bundle savedInstanceState) {
		super.restoreFromBundle(savedInstanceState);
		// Falls back to 0 when the bundle has no saved id.
		exerciseId = savedInstanceState.getLong("SolutionPrefetcher.exerciseId",
				0);
	}

	@Override
	protected final void prefetchAnswers(List<Integer> ids, boolean isQuestion) {
		if (isQuestion) {
			// The course is read from the activity context and used together with exerciseId to
			// find the local exercise.
			int courseId = CourseManager.getCourseIdFromContext(activity, true);
			Exercise exercise = ExerciseRepository.getInstance().getLocalExercise(courseId,
					exerciseId);
			// Nothing is prefetched when no local exercise exists or it has no answers.
			if (exercise != null && exercise.getUserAnswers() != null) {
				Collection<UserAnswer> userAnswers = exercise.getUserAnswers()
						.values();
				// Only the exercise's answers are passed, as an array, and the second list is
				// null.
				QuestionIdSolutionPrefetcher.prefetchTextEvaluations(
						userAnswers.toArray(new UserAnswer[0]), null);
			}
		}
	}
}
