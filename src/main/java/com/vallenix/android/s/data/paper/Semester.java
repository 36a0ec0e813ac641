package com.vallenix.android.s.data.paper;

import com.vallenix.android.common.data.BaseData;

/**
 * A semester a paper belongs to, with the grade it sits in.
 */
public class Semester extends BaseData {
    private int id;
    private int gradeId;
    private String name;

    public int getId() {
        return id;
    }

    public int getGradeId() {
        return gradeId;
    }

    public String getName() {
        return name;
    }
}
