package com.vallenix.android.s.data.paper;

import com.vallenix.android.common.data.BaseData;

/**
 * What a user has done with one paper: the exercise last opened on it and how many were made.
 */
public class PaperUserMeta extends BaseData {
    private int paperId;
    private int lastExerciseId;
    private int exerciseCount;

    public int getPaperId() {
        return paperId;
    }

    public void setPaperId(int paperId) {
        this.paperId = paperId;
    }

    public int getLastExerciseId() {
        return lastExerciseId;
    }

    public void setLastExerciseId(int lastExerciseId) {
        this.lastExerciseId = lastExerciseId;
    }

    public int getExerciseCount() {
        return exerciseCount;
    }

    public void setExerciseCount(int exerciseCount) {
        this.exerciseCount = exerciseCount;
    }
}
