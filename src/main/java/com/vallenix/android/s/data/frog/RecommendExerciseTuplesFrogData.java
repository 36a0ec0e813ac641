/*
 * PhaseFrogData subclass that flattens a list of ExerciseTuple into three parallel lists
 * (category, difficulty, keypoint id) plus a course id. The constructor hands the list to
 * parseExerciseTuples, which fills the lists in tuple order.
 */
package com.vallenix.android.s.data.frog;

import com.vallenix.android.uni.data.exercise.ExerciseTuple;
import com.vallenix.android.uni.data.frog.PhaseFrogData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.CollectionUtils;

public class RecommendExerciseTuplesFrogData extends PhaseFrogData {

    private int courseId;
    private List<String> category;
    private List<Double> difficulty;
    private List<Integer> keypointId;

    public RecommendExerciseTuplesFrogData(int courseId, List<ExerciseTuple> exerciseTuples,
                                           String... names) {
        super(names);
        this.courseId = courseId;
        parseExerciseTuples(exerciseTuples);
    }

    private void parseExerciseTuples(List<ExerciseTuple> exerciseTuples) {
        // When CollectionUtils.isEmpty reports the list empty, all three lists stay null.
        if (!CollectionUtils.isEmpty((Collection) exerciseTuples)) {
            category = initList(category);
            difficulty = initList(difficulty);
            keypointId = initList(keypointId);

            for (ExerciseTuple et : exerciseTuples) {
                // Null entries are skipped in all three lists together, so position i means the
                // same tuple in each; [a, null, b] gives lists of length 2.
                if (et != null) {
                    category.add(et.getCategory());
                    difficulty.add(et.getDifficulty());
                    keypointId.add(et.getKeypointId());
                }
            }
        }
    }

    /**
     * Reuses an existing list after clearing it, or creates an ArrayList when it is null.
     */
    private <T> List<T> initList(List<T> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        list.clear();
        return list;
    }
}
