/*
 * PhaseFrogData subclass describing one recommended exercise: its position index and course id,
 * plus the category, difficulty and keypoint id copied from an ExerciseTuple when the constructor
 * runs.
 */
package com.vallenix.android.s.data.frog;

import com.vallenix.android.uni.data.exercise.ExerciseTuple;
import com.vallenix.android.uni.data.frog.PhaseFrogData;

public class RecommendExerciseItemFrogData extends PhaseFrogData {

    private int courseId;
    private int index;
    private String category;
    private double difficulty;
    private int keypointId;

    public RecommendExerciseItemFrogData(int index, int courseId, ExerciseTuple exerciseTuple,
                                         String... names) {
        super(names);
        this.index = index;
        this.courseId = courseId;
        parseExerciseTuple(exerciseTuple);
    }

    private void parseExerciseTuple(ExerciseTuple exerciseTuple) {
        // A null tuple is accepted: category stays null and difficulty and keypointId stay zero.
        if (exerciseTuple != null) {
            category = exerciseTuple.getCategory();
            difficulty = exerciseTuple.getDifficulty();
            keypointId = exerciseTuple.getKeypointId();
        }
    }
}
