/*
 * Read-only statistics record whose getters expose the total, answer and wrong counts, the correct
 * ratio and the most common wrong Answer.
 */
package com.vallenix.android.uni.data.question.solution;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.uni.data.question.Answer;

/**
 * How all users answered a question; correctRatio is a percentage.
 */
public class QuestionMeta extends BaseData {

    private int id;
    private int totalCount;
    private int answerCount;
    private int wrongCount;
    /**
     * Stored as given; no method here derives it from answerCount and wrongCount or checks that
     * they agree.
     */
    private double correctRatio;
    private Answer mostWrongAnswer;

    public int getId() {
        return id;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public int getWrongCount() {
        return wrongCount;
    }

    public double getCorrectRatio() {
        return correctRatio;
    }

    public Answer getMostWrongAnswer() {
        return mostWrongAnswer;
    }
}
