/*
 * One named run of questions within a sheet, holding a description, a question count and a preset
 * score. questionCount is the only field that can change after construction.
 */
package com.vallenix.android.uni.data.question;

import com.vallenix.android.common.data.BaseData;

/**
 * A run of questions of a sheet under one name, with the score preset for each.
 */
public class Chapter extends BaseData {

    private String name;
    private String desc;
    private int questionCount;
    private double presetScore;

    public Chapter() {
    }

    /**
     * Copies all four fields, so setQuestionCount on the copy leaves the original unchanged. A
     * null argument throws NullPointerException.
     */
    public Chapter(Chapter other) {
        this.name = other.name;
        this.desc = other.desc;
        this.questionCount = other.questionCount;
        this.presetScore = other.presetScore;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    public double getPresetScore() {
        return presetScore;
    }
}
