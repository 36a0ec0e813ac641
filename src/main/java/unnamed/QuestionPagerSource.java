package unnamed;

import com.vallenix.android.uni.data.question.QuestionInfo;

/**
 * Groups the requester, filter, question infos and request factory for one pager.
 */
public interface QuestionPagerSource {
	AnswerCardSource getRequester();

	ExerciseFilter getFilter();

	QuestionInfo[] getQuestionInfos();

	BaseQuestionFragment<?> createRequest(int exerciseId, int sheetId, long materialId);
}
