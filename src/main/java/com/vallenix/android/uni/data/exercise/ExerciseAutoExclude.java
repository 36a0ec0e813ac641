/*
 * Holds, for each question index of a material, the option indexes excluded automatically. It is a
 * plain bean whose map is read and replaced whole through its getter and setter.
 */
package com.vallenix.android.uni.data.exercise;

import com.vallenix.android.common.data.BaseData;

import java.util.Map;
import java.util.Set;

/**
 * Options excluded automatically per question index of a material.
 */
public class ExerciseAutoExclude extends BaseData {

    /**
     * Keys are question indexes and each set holds option indexes. It stays null until set.
     */
    private Map<Integer, Set<Integer>> autoExcludedAnswer;

    public Map<Integer, Set<Integer>> getAutoExcludedAnswer() {
        return autoExcludedAnswer;
    }

    public void setAutoExcludedAnswer(Map<Integer, Set<Integer>> autoExcludedAnswer) {
        this.autoExcludedAnswer = autoExcludedAnswer;
    }
}
