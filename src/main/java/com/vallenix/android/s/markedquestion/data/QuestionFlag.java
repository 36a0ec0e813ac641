/*
 * The flags of one question inside a material. The wrong mark can only be read, while collected
 * has a setter, so the collect state can change without replacing the flag.
 */
package com.vallenix.android.s.markedquestion.data;

import com.vallenix.android.common.data.BaseData;

/**
 * The marks of one question: answered wrong, collected, or both.
 */
public class QuestionFlag extends BaseData {
    private int questionId;
    private boolean wrong;
    private boolean collected;

    public int getQuestionId() {
        return questionId;
    }

    public boolean isWrong() {
        return wrong;
    }

    public boolean isCollected() {
        return collected;
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }
}
