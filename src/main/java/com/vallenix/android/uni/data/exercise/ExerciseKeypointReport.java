/*
 * Holds one keypoint's results within a report: how many of its questions were answered, how many
 * correctly, its capacity before and after, and two flags. There are only getters, so the values
 * can only be filled from outside the class.
 */
package com.vallenix.android.uni.data.exercise;

import com.vallenix.android.s.data.keypoint.BaseKeypoint;

/**
 * A keypoint's part in a report: answers counted under it and its capacity before and after.
 */
public class ExerciseKeypointReport extends BaseKeypoint<ExerciseKeypointReport> {

    private int questionCount;
    private int correctCount;
    /**
     * Capacity after the exercise. The change is capacity minus oldCapacity, e.g. 0.6 - 0.45 =
     * 0.15.
     */
    private double capacity;
    private double oldCapacity;
    private boolean giantOnly;
    private boolean optional;

    public int getQuestionCount() {
        return questionCount;
    }

    public int getCorrectCount() {
        return correctCount;
    }

    public double getCapacity() {
        return capacity;
    }

    public double getOldCapacity() {
        return oldCapacity;
    }

    public boolean isGiantOnly() {
        return giantOnly;
    }

    public boolean isOptional() {
        return optional;
    }
}
