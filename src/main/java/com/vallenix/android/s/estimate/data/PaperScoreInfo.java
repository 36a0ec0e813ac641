/*
 * Describes a paper's preset scoring: a map from question id to a Score holding that question's
 * full marks and grader type, and groups of optional questions. Lookups by question id return 0
 * when the map, the key or its entry is missing, so a caller cannot tell an unknown question from
 * one worth zero. isOptional flattens the optional groups into a set of question ids on its first
 * call and reuses that set afterwards.
 */
package com.vallenix.android.s.estimate.data;

import com.vallenix.android.common.data.BaseData;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.CollectionUtils;

/**
 * 试卷信息，包括预设分数和可选题信息
 */
public class PaperScoreInfo extends BaseData {

    private int paperId;

    /**
     * 可选题
     */
    private List<OptionalGroup> optionalGroups;

    /**
     * 题目分数
     */
    private Map<Integer, Score> questionId2Score;

    /**
     * Cache of every question id found in optionalGroups; null means isOptional has not built it
     * yet.
     */
    private Set<Integer> optionalQuestionIds;

    public List<OptionalGroup> getOptionalGroups() {
        return optionalGroups;
    }

    /**
     * 获取所有的题目id
     */
    public Set<Integer> getQuestionIds() {
        // An empty or absent map gives null, not an empty set, so callers must null-check; keySet
        // is a live view of the map, not a copy.
        return CollectionUtils.isEmpty(questionId2Score) ? null : questionId2Score.keySet();
    }

    /**
     * 获取题目的预设分数
     */
    public double getScore(int questionId) {
        // containsKey is checked first and the value is checked for null below, because a key may
        // map to null.
        if (questionId2Score == null || !questionId2Score.containsKey(questionId)) {
            return 0;
        }

        Score s = questionId2Score.get(questionId);

        if (s == null) {
            return 0;
        }

        return s.getScore();
    }

    /**
     * 获取评分类型
     */
    public int getGraderType(int questionId) {
        // Same guards as getScore; an unknown question yields 0, which never equals
        // GRADER_TYPE_JUDGE (1).
        if (questionId2Score == null || !questionId2Score.containsKey(questionId)) {
            return 0;
        }

        Score s = questionId2Score.get(questionId);

        if (s == null) {
            return 0;
        }

        return s.getGrader();
    }

    public boolean isOptional(int questionId) {
        if (optionalQuestionIds == null) {
            // The set is built only on the first call and then kept, so later reads of
            // optionalGroups never refresh it.
            optionalQuestionIds = new HashSet<Integer>();

            if (!CollectionUtils.isEmpty(optionalGroups)) {
                for (OptionalGroup og : optionalGroups) {
                    // Null groups, groups without tuples and tuples with null id lists are
                    // skipped; duplicate ids collapse in the set, e.g. tuples [3,4] and [4,5] give
                    // {3,4,5}.
                    if (og == null || CollectionUtils.isEmpty(og.getOptionalTuples())) {
                        continue;
                    }

                    for (OptionalTuple ot : og.getOptionalTuples()) {
                        if (ot == null || ot.getQuestionIds() == null) {
                            continue;
                        }

                        optionalQuestionIds.addAll(ot.getQuestionIds());
                    }
                }
            }
        }

        return optionalQuestionIds.contains(questionId);
    }

    public static class OptionalGroup extends BaseData {

        private int optionalNum;

        private List<OptionalTuple> optionalTuples;

        public int getOptionalNum() {
            return optionalNum;
        }

        public List<OptionalTuple> getOptionalTuples() {
            return optionalTuples;
        }
    }

    public static class OptionalTuple extends BaseData {

        private int optionalNum;

        private List<Integer> questionIds;

        public int getOptionalNum() {
            return optionalNum;
        }

        public List<Integer> getQuestionIds() {
            return questionIds;
        }
    }

    public static class Score extends BaseData {

        private double score;

        private int grader;

        public double getScore() {
            return score;
        }

        public int getGrader() {
            return grader;
        }
    }

    /**
     * Grader type for questions scored right or wrong; EstimatePanel shows a right/wrong pair
     * instead of a text field for it.
     */
    public static final int GRADER_TYPE_JUDGE = 1;
}
