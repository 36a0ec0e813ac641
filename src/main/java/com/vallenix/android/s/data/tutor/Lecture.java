/*
 * Holds one recommended lecture as read-only data: its ids, name, time window, price, sales count
 * and teacher, all exposed through getters.
 */
package com.vallenix.android.s.data.tutor;

import com.vallenix.android.common.data.BaseData;

/**
 * A tutoring lecture recommended after an exercise; recId names the recommendation.
 */
public class Lecture extends BaseData {
    private int id;
    /**
     * Separate from id: two recommendations of the same lecture share id but differ here.
     */
    private long recId;
    private String name;
    private long startTime;
    private long endTime;
    private double price;
    private int soldCount;
    /**
     * Uses the same TutorTeacher type as LessonGroup, which holds a list of teachers where this
     * holds one.
     */
    private TutorTeacher teacher;

    public int getId() {
        return id;
    }

    public long getRecId() {
        return recId;
    }

    public String getName() {
        return name;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public double getPrice() {
        return price;
    }

    public int getSoldCount() {
        return soldCount;
    }

    public TutorTeacher getTeacher() {
        return teacher;
    }
}
