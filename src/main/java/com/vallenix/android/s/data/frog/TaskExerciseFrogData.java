/*
 * PhaseFrogData subclass storing an exercise id and whether it is finished.
 */
package com.vallenix.android.s.data.frog;

import com.vallenix.android.uni.data.frog.PhaseFrogData;

public class TaskExerciseFrogData extends PhaseFrogData {

    private int id;
    private int is_finish;

    public TaskExerciseFrogData(int id, boolean isFinished, String... names) {
        super(names);
        this.id = id;
        // Stored as an int: finished is 1, unfinished is 0.
        this.is_finish = isFinished ? 1 : 0;
    }
}
