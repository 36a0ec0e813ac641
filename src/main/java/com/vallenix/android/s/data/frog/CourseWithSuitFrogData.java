/*
 * CourseFrogData subclass that passes the course id and name segments up and adds a suitId.
 */
package com.vallenix.android.s.data.frog;

import com.vallenix.android.uni.data.frog.CourseFrogData;

public class CourseWithSuitFrogData extends CourseFrogData {

    int suitId;

    public CourseWithSuitFrogData(int suitId, int courseId, String... names) {
        super(courseId, names);
        this.suitId = suitId;
    }
}
