/*
 * Holds a paper id with the id of the last exercise on it and the exercise count. The values are
 * set either all at once through the constructor or one at a time through setters.
 */
package com.vallenix.android.s.data.paper;

import com.vallenix.android.common.data.BaseData;

/**
 * What a user has done with one paper: the exercise last opened on it and how many were made.
 */
public class PaperUserMeta extends BaseData {
    private int paperId;
    private long lastExerciseId;
    private int exerciseCount;

    /**
     * Leaves every field at zero.
     */
    public PaperUserMeta() {
    }

    /**
     * The parameter order puts exerciseCount before lastExerciseId, which differs from the order
     * of the fields, so arguments passed the other way round swap the two.
     */
    public PaperUserMeta(int paperId, int exerciseCount, long lastExerciseId) {
        this.paperId = paperId;
        this.exerciseCount = exerciseCount;
        this.lastExerciseId = lastExerciseId;
    }

    public int getPaperId() {
        return paperId;
    }

    public void setPaperId(int paperId) {
        this.paperId = paperId;
    }

    public long getLastExerciseId() {
        return lastExerciseId;
    }

    public void setLastExerciseId(long lastExerciseId) {
        this.lastExerciseId = lastExerciseId;
    }

    public int getExerciseCount() {
        return exerciseCount;
    }

    public void setExerciseCount(int exerciseCount) {
        this.exerciseCount = exerciseCount;
    }
}
