/*
 * Holds one mock exam's ids, times, submitted flag and status code. Each of the four status checks
 * tests for one value; only the exercise id and the status can be changed after the fields are
 * filled.
 */
package com.vallenix.android.s.jam.data;

import com.vallenix.android.common.data.BaseData;

/**
 * A timed mock exam. The server sets the status from its clock: 0 not started, 1 running,
 * 2 ended with the report being computed, 3 report ready. Times are in milliseconds.
 */
public class Jam extends BaseData {
    private int id;
    private int courseId;
    private long exerciseId;
    private long startTime;
    private long endTime;
    /**
     * The entry and submit limits are only stored and returned; nothing here compares them with
     * the clock.
     */
    private long limitedEnterTime;
    private long limitedSubmitTime;
    private boolean submitted;
    /**
     * Starts at 0, so an instance never filled counts as before the exam; any value outside 0 to 3
     * makes all four checks return false.
     */
    private int status;

    public int getId() {
        return id;
    }

    public int getCourseId() {
        return courseId;
    }

    public long getExerciseId() {
        return exerciseId;
    }

    public void setExerciseId(long exerciseId) {
        this.exerciseId = exerciseId;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getLimitedEnterTime() {
        return limitedEnterTime;
    }

    public long getLimitedSubmitTime() {
        return limitedSubmitTime;
    }

    public boolean isSubmitted() {
        return submitted;
    }

    public boolean beforeExam() {
        return status == 0;
    }

    public boolean inExam() {
        return status == 1;
    }

    public boolean reportWaiting() {
        return status == 2;
    }

    public boolean reportCreated() {
        return status == 3;
    }

    /**
     * The setters move the status only to 2 or 3; nothing here sets 0 or 1 again.
     */
    public void setReportWaiting() {
        status = 2;
    }

    public void setReportCreated() {
        status = 3;
    }
}
