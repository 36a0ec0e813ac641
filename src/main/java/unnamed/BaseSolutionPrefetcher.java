/*
 * Adds three things to BasePrefetcher for question-with-solution items: keys, a group key per
 * position and question infos. Keys, question infos and data are saved to and restored from a
 * Bundle as JSON. The fetch window around a position covers its group, is widened by 20 positions
 * on each side and is then stretched to the group edges. Static helpers start background prefetch
 * of evaluations, question meta and video info.
 */
package unnamed;

import android.os.Bundle;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.s.data.question.Evaluation;
import com.vallenix.android.uni.data.question.CompositionAnswer;
import com.vallenix.android.uni.data.question.QuestionInfo;
import com.vallenix.android.uni.data.question.UserAnswer;
import com.vallenix.android.uni.data.question.solution.QuestionWithSolution;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedList;
import java.util.List;

/**
 * 用于填充 question 和 solution
 */
public abstract class BaseSolutionPrefetcher<K> extends BasePrefetcher<QuestionWithSolution> {
    /**
     * Holds the keys that positions are built from. GroupedSolutionPrefetcher's computeIds returns
     * this list as the ids.
     */
    public List<K> keys;
    /**
     * Holds one group key per position, filled by computeIds. The boundary search treats values of
     * zero or less as belonging to no group.
     */
    public List<Integer> groupKeys;
    /**
     * Kept in step with the positions, and discardAt removes the entry at a removed position.
     */
    public QuestionInfo[] questionInfos;

    /**
     * @param keys          用来缓存的键值
     * @param questionInfos 题目信息
     */
    
    public BaseSolutionPrefetcher(List<K> keys, QuestionInfo[] questionInfos) {
        this(keys, questionInfos, null);
    }

    /**
     * @param keys          用来缓存的键值
     * @param questionInfos 题目信息
     * @param data          初始化的数据
     */
    public BaseSolutionPrefetcher(List<K> keys, QuestionInfo[] questionInfos,
            List<QuestionWithSolution> data) {
        super();
        this.keys = keys;
        this.questionInfos = questionInfos;
        this.data = data;
        // With no keys, ids stay unset until restoreState or a later refreshIds call.
        if (!CollectionUtils.isEmpty(keys)) {
            refreshIds();
        }
    }

    public final int getGroupId(int index) {
        // Gives -1 when no group key exists at index.
        return CollectionUtils.getOrDefault(groupKeys, index, -1);
    }

    public abstract K getKeyAt(int index);

    @Override
    protected void saveToBundle(Bundle outState) {
        readLock.lock();
        try {
            // These key strings must match the ones read in restoreFromBundle. Keys use the
            // subclass's type token, and data uses the list token.
            outState.putString("BaseSolutionPrefetcher.keys", JsonParser.toJson(keys, getKeyTypeToken()));
            outState.putString("BaseSolutionPrefetcher.questionInfos", JsonParser.toJson(questionInfos));
            outState.putString("BasePrefetcher.data", JsonParser.toJson(data, getTypeToken()));
        } finally {
            readLock.unlock();
        }
    }

    @Override
    protected void restoreFromBundle(Bundle savedInstanceState) {
        writeLock.lock();
        try {
            keys = JsonParser.fromJson(savedInstanceState.getString("BaseSolutionPrefetcher.keys"), getKeyTypeToken());
            questionInfos = JsonParser.parse(savedInstanceState.getString("BaseSolutionPrefetcher.questionInfos"), QuestionInfo[].class);
            data = JsonParser.fromJson(savedInstanceState.getString("BasePrefetcher.data"), getTypeToken());
        } finally {
            writeLock.unlock();
        }
        // Rebuilds ids and idIndexes from the restored state. The restored data must have one slot
        // per computed id.
        refreshIds();
    }

    /**
     * 收集需要填充的位置
     * 
     * @param index 需要执行的位置
     * @param forceFetch 不检查当前组是否都已加载，直接收集，用于 getItemBlocking 方法
     */
    @Override
    protected final List<Integer> collectIdsToFetch(int index, boolean forceFetch) {
        // Starts from the neighbours index-1 and index+1 and stretches outward over the group of
        // index.
        int lowBoundary = findGroupStart(index, index - 1), highBoundary = findGroupEnd(index, index + 1);
        // When fetching is not forced, the method returns null if every position in the group is
        // loaded or was recently fetched.
        if (!forceFetch) {
        	boolean allFetched = true;
            for (int i = lowBoundary; i <= highBoundary; i++) {
                if (!isLoaded(i) && !isRecentlyFetched(i)) {
                    allFetched = false;
                    break;
                }
            }
            if (allFetched) {
                return null;
            }
        }
        List<Integer> idsTofetch = new LinkedList<Integer>();
        // Widens the window to 20 positions on each side and then extends it to whole groups. For
        // example, index 50 starts the search at 30 and 70, and if position 30 belongs to a group
        // spanning 28 to 33, the window starts at 28.
        lowBoundary = findGroupStart(index, Math.min(index - 20, lowBoundary));
        highBoundary = findGroupEnd(index, Math.max(index + 20, highBoundary));
        for (int i = lowBoundary; i <= highBoundary; i++) {
            if (!isLoaded(i) && !isRecentlyFetched(i)) {
                idsTofetch.add(i);
            }
        }
        return idsTofetch;
    }

    private boolean isLoaded(int i) {
        return data.get(i) != null;
    }

    /**
     * Clamps the start to 0 and then moves left while the current position has a positive group
     * key that either equals the key of index or equals its left neighbour's key.
     */
    private int findGroupStart(int index, int lowBoundary) {
        if (lowBoundary <= 0) lowBoundary = 0;
        while (lowBoundary > 0 && groupKeys.get(lowBoundary) > 0 &&
                (groupKeys.get(lowBoundary).equals(groupKeys.get(index)) ||
                groupKeys.get(lowBoundary - 1).equals(groupKeys.get(lowBoundary)))) {
            lowBoundary--;
        }
        return lowBoundary;
    }

    private int findGroupEnd(int index, int highBoundary) {
        int size = getSize();
        // Clamps to the last position and then moves right under the same rule as findGroupStart,
        // using the right neighbour.
        if (highBoundary >= size - 1) highBoundary = size - 1;
        while (highBoundary < size - 1 && groupKeys.get(highBoundary) > 0 &&
                (groupKeys.get(highBoundary).equals(groupKeys.get(index)) ||
                groupKeys.get(highBoundary + 1).equals(groupKeys.get(highBoundary)))) {
            highBoundary++;
        }
        return highBoundary;
    }

    @Override
    protected void discardAt(int i) {
        // Keeps questionInfos aligned with data when removeAt drops a position.
        questionInfos = ArrayUtils.removeAt(questionInfos, i, QuestionInfo.class);
    }

    @Override
    protected final TypeToken getTypeToken() {
        // A new anonymous TypeToken on each call captures the full generic list type that the JSON
        // parser needs.
        return new TypeToken<List<QuestionWithSolution>>() {
        };
    }

    public abstract TypeToken getKeyTypeToken();

    /**
     * Collects the text ids of composition answers whose answer type passes isType207, from both
     * inputs, and reads their cached evaluations. The ids whose evaluation is null are then
     * fetched asynchronously. The eval array is indexed in step with textIds.
     */
    public static void prefetchTextEvaluations(UserAnswer[] currSheetAnswers, List<UserAnswer> answers) {
        if (!ArrayUtils.isEmpty(currSheetAnswers) || !CollectionUtils.isEmpty(answers)) {
            List<Long> textIds = new LinkedList<Long>();
            if (!ArrayUtils.isEmpty(currSheetAnswers))
            for (UserAnswer userAnswer : currSheetAnswers) {
                if (QuestionTypes.isCompositionAnswer(userAnswer)
                        && AnswerFormatUtils.isType207(userAnswer.getAnswer().getType())) {
                    textIds.add(((CompositionAnswer) userAnswer.getAnswer()).getTextMeta()
                            .getTextId());
                }
            }
            if (!CollectionUtils.isEmpty(answers)) {
                for (UserAnswer userAnswer : answers) {
                    if (QuestionTypes.isCompositionAnswer(userAnswer)
                            && AnswerFormatUtils.isType207(userAnswer.getAnswer().getType())) {
                        textIds.add(((CompositionAnswer) userAnswer.getAnswer()).getTextMeta()
                                .getTextId());
                    }
                }
            }
            List<Long> missTextIds = new LinkedList<Long>();
            Evaluation[] eval = QuestionCache.loadEvaluations(textIds);
            for (int i = 0; i < textIds.size(); i++) {
                if (eval[i] == null) {
                    missTextIds.add(textIds.get(i));
                }
            }
            if (!CollectionUtils.isEmpty(missTextIds))
                QuestionCache.fetchEvaluationsAsync(missTextIds);
        }
    }

    /**
     * Requests a question meta update asynchronously through the activity's controller, and only
     * when isQuestion is true.
     */
    public static void prefetchEvaluations(FbActivity activity, List<Integer> questionIds, boolean isQuestion) {
        if (isQuestion) {
            QuestionCache.updateQuestionMetaAsync(questionIds, activity.controller);
        }
    }

    /**
     * Starts video info prefetch for the question ids, and only when isQuestion is true.
     */
    public static void prefetchCompositions(FbActivity activity, List<Integer> questionIds, boolean isQuestion) {
        if (isQuestion) {
            VideoInfoCache.prefetch(questionIds, activity.controller);
        }
    }
}
