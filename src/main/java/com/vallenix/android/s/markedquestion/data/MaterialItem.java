package com.vallenix.android.s.markedquestion.data;

/**
 * A marked material; its id is the material id and each of its marked questions has a flag.
 */
public class MaterialItem extends MarkedQuestionBaseItem {
    private QuestionFlag[] questionFlags;

    public MaterialItem() {
        type = ItemType.MATERIAL.getValue();
    }

    public QuestionFlag[] getQuestionFlags() {
        return questionFlags;
    }

    public void setQuestionFlags(QuestionFlag[] questionFlags) {
        this.questionFlags = questionFlags;
    }
}
