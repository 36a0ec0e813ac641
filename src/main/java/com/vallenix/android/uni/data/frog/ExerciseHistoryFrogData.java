/*
 * A record that carries the phase and adds an exercise id and whether that exercise was submitted.
 */
package com.vallenix.android.uni.data.frog;

public class ExerciseHistoryFrogData extends PhaseFrogData {

    private long exerciseId;

    private boolean submitted;

    public ExerciseHistoryFrogData(long exerciseId, boolean submitted, String... names) {
        super(names);
        this.exerciseId = exerciseId;
        this.submitted = submitted;
    }
}
