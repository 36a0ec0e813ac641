package unnamed;

import com.vallenix.android.uni.data.question.QuestionInfo;

/**
 * What a question pager shows: the sheet, the question infos, the answer card, and the page for a
 * run of questions.
 */
public interface QuestionPagerSource {
	AnswerCardSource getAnswerCardSource();

	ExerciseData getData();

	QuestionInfo[] getQuestionInfos();

	/**
	 * The page showing the questions at positions index through endIndex.
	 */
	BaseQuestionFragment<?> createFragment(int index, int endIndex, long exerciseId);
}
