/*
 * Holds a subject id, an update time, an on/off status and a sprint state. An instance is built
 * either empty or with all four values; status and sprint can change later, while the id and time
 * cannot.
 */
package com.vallenix.android.s.data.practice;

import com.vallenix.android.common.data.BaseData;

/**
 * A subject of the user's phase, turned on or off, and whether its sprint (exam review) course is
 * chosen.
 */
public class UserSubject extends BaseData {

    public static final int STATUS_OFF = 0;
    public static final int STATUS_ON = 1;
    /**
     * The default for sprint, so an instance built with the empty constructor reports
     * SPRINT_INVALID rather than SPRINT_OFF.
     */
    public static final int SPRINT_INVALID = -1;
    public static final int SPRINT_OFF = 0;
    public static final int SPRINT_ON = 1;

    private int id;
    private long updatedTime;
    /**
     * Defaults to 0, which equals STATUS_OFF.
     */
    private int status;
    private int sprint = SPRINT_INVALID;

    public UserSubject() {
    }

    public UserSubject(int id, long updatedTime, int status, int sprint) {
        this.id = id;
        this.updatedTime = updatedTime;
        this.status = status;
        this.sprint = sprint;
    }

    public int getId() {
        return id;
    }

    public long getUpdatedTime() {
        return updatedTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSprint() {
        return sprint;
    }

    /**
     * Any int is kept; it is not checked against the three sprint constants.
     */
    public void setSprint(int sprint) {
        this.sprint = sprint;
    }
}
