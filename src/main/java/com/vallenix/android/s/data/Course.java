package com.vallenix.android.s.data;

import com.vallenix.android.common.data.BaseData;

/**
 * A course of a subject in one phase; prefix is its path segment in the keypoint URLs.
 */
public class Course extends BaseData {

    private int id;

    private String name;

    private int phaseId;

    private String prefix;

    private int major;

    private boolean sprint;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPhaseId() {
        return phaseId;
    }

    public String getPrefix() {
        return prefix;
    }

    public int getMajor() {
        return major;
    }

    public boolean isSprint() {
        return sprint;
    }
}
