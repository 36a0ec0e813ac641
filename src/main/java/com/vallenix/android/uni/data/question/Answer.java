package com.vallenix.android.uni.data.question;

import com.vallenix.android.common.data.BaseData;

/**
 * An answer; the "type" code picks the subclass (201 choice, 202 blank filling, 203 rich text,
 * 205 image, 206 error correction, 207 composition).
 */
public class Answer extends BaseData {

    protected int type;

    public Answer() {
    }

    public Answer(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public boolean isDone() {
        return false;
    }

    public boolean isAnswered() {
        return isDone();
    }

    /** Whether the given choice matches this answer; only a choice answer can match one. */
    public boolean isCorrect(ChoiceAnswer answer) {
        return false;
    }
}
