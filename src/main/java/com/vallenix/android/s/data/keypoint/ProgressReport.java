/*
 * A pair of counts, the total and how many were answered. Both start at 0 and can be set
 * independently.
 */
package com.vallenix.android.s.data.keypoint;

import com.vallenix.android.common.data.BaseData;

public class ProgressReport extends BaseData {

    private int count;
    private int answerCount;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }
}
