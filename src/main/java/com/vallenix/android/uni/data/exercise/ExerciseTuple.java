/*
 * Describes one recommended exercise: name, description, category, difficulty, the keypoint it
 * trains and its question ids. All members are getters, so values arrive from outside the class.
 * The list is returned as held, so callers share it.
 */
package com.vallenix.android.uni.data.exercise;

import com.vallenix.android.common.data.BaseData;

import java.util.List;

/**
 * A recommended exercise: a named set of questions on a keypoint.
 */
public class ExerciseTuple extends BaseData {

    private String name;
    private String description;
    private String category;
    private double difficulty;
    private int keypointId;
    private List<Integer> questionIds;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getCategory() {
        return category;
    }

    public double getDifficulty() {
        return difficulty;
    }

    public int getKeypointId() {
        return keypointId;
    }

    public List<Integer> getQuestionIds() {
        return questionIds;
    }
}
