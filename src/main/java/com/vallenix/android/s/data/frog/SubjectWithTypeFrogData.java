package com.vallenix.android.s.data.frog;

import com.vallenix.android.uni.data.frog.CourseFrogData;

/**
 * A notebook record: the course and which kind of items it shows.
 */
public class SubjectWithTypeFrogData extends CourseFrogData {

    private String type;

    public SubjectWithTypeFrogData(int courseId, String type, String... names) {
        super(courseId, names);
        this.type = type;
    }
}
