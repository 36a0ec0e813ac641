package com.vallenix.android.uni.data.question;

import com.vallenix.android.common.data.BaseData;

/**
 * The type of a question and where it stands in its material.
 */
public class QuestionInfo extends BaseData {

    private int questionId;
    private int type;
    private int materialId;
    private int materialIndex;

    public int getQuestionId() {
        return questionId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMaterialId() {
        return materialId;
    }

    public int getMaterialIndex() {
        return materialIndex;
    }
}
