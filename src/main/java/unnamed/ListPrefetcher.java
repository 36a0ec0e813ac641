package unnamed;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.uni.data.question.QuestionInfo;

import java.util.List;

/**
 * 输入题目 Id 列表，填充对应的题目的内容
 */
public class ListPrefetcher extends QuestionIdSolutionPrefetcher {
	public ListPrefetcher(FbActivity activity) {
		super(activity);
	}

	/**
	 * @param activity
	 *            活动类
	 * @param ids
	 *            缓存的键值，即题目 id
	 * @param infos
	 *            题目信息
	 */
	public ListPrefetcher(FbActivity activity, List<Integer> ids,
			QuestionInfo[] infos) {
		super(activity, ids, infos);
		// Set only by this constructor, after super; the single-argument constructor leaves
		// questionOnly as inherited.
		questionOnly = true;
	}
}
