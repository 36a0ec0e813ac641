package com.vallenix.android.uni.data.exercise;

import com.vallenix.android.common.data.BaseData;

/**
 * The grading of one answer. Status: 1 correct, -1 wrong, 0 partly right, 10 not answered,
 * 11 not gradable, 12 waiting for grading.
 */
public class AnswerReport extends BaseData {

    private int questionId;
    private int status;
    private int time;

    public int getQuestionId() {
        return questionId;
    }

    public int getStatus() {
        return status;
    }

    public int getTime() {
        return time;
    }

    public boolean isCorrect() {
        return status == 1;
    }

    public boolean isWrong() {
        return status == -1;
    }
}
