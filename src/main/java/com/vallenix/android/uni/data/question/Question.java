package com.vallenix.android.uni.data.question;

import com.vallenix.android.common.data.BaseData;

/**
 * A question: its type code (1 single choice, 2 multiple choice, 3 indefinite choice, 4 cloze,
 * 5 true/false, 6 seven-of-five, 11-15 written answers, 16 error correction, 61 blank filling,
 * 65 composition), content in UBB, accessories and the material it belongs to.
 */
public class Question extends BaseData {

    protected int id;
    protected int type;
    protected String content;
    protected Accessory[] accessories;
    protected Material material;
    protected Answer correctAnswer;
    protected String shortSource;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public Accessory[] getAccessories() {
        return accessories;
    }

    public Material getMaterial() {
        return material;
    }

    public Answer getCorrectAnswer() {
        return correctAnswer;
    }

    public String getShortSource() {
        return shortSource;
    }
}
