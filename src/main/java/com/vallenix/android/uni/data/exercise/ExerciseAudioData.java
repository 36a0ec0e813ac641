package com.vallenix.android.uni.data.exercise;

import com.vallenix.android.common.data.BaseData;

/**
 * Playback of an audio in an exercise: position, and how often it was played to the end.
 */
public class ExerciseAudioData extends BaseData {

    private int position;
    private int completeTime;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getCompleteTime() {
        return completeTime;
    }

    public void setCompleteTime(int completeTime) {
        this.completeTime = completeTime;
    }
}
