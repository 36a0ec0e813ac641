/*
 * Pairs a question id with its collected state. The empty constructor leaves the id at 0 and the
 * state false, the two-argument one sets both, and the fields are read-only after that.
 */
package com.vallenix.android.s.markedquestion.data;

import com.vallenix.android.common.data.BaseData;

/**
 * Whether a question is collected by the user.
 */
public class Collect extends BaseData {
    private int questionId;
    private boolean collect;

    public Collect() {
    }

    public Collect(int questionId, boolean collect) {
        this.questionId = questionId;
        this.collect = collect;
    }

    public int getQuestionId() {
        return questionId;
    }

    public boolean isCollect() {
        return collect;
    }
}
