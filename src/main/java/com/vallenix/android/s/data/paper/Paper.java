package com.vallenix.android.s.data.paper;

import com.vallenix.android.common.data.BaseData;

/**
 * An exam paper as the paper list serves it.
 */
public class Paper extends BaseData {
    private int id;
    private String name;
    private int courseId;
    private int type;
    private String date;
    private int combination;
    private Semester[] semesters;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getCourseId() {
        return courseId;
    }

    public int getType() {
        return type;
    }

    public String getDate() {
        return date;
    }

    public int getCombination() {
        return combination;
    }

    /**
     * A combination paper (理综 or 文综) covers several subjects of one combination.
     */
    public boolean isTypeCombination() {
        return combination != 0;
    }

    public Semester[] getSemesters() {
        return semesters;
    }
}
