/*
 * CourseFrogData subclass that passes the course id and name segments up and adds a nightMode
 * flag.
 */
package com.vallenix.android.s.data.frog;

import com.vallenix.android.uni.data.frog.CourseFrogData;

public class CourseWithNightFrogData extends CourseFrogData {

    boolean nightMode;

    public CourseWithNightFrogData(boolean nightMode, int courseId, String... names) {
        super(courseId, names);
        this.nightMode = nightMode;
    }
}
