/*
 * CourseFrogData subclass that passes the course id and name segments up and adds a textBookId.
 */
package com.vallenix.android.s.data.frog;

import com.vallenix.android.uni.data.frog.CourseFrogData;

public class CourseWithTextBookFrogData extends CourseFrogData {

    int textBookId;

    public CourseWithTextBookFrogData(int textBookId, int courseId, String... names) {
        super(courseId, names);
        this.textBookId = textBookId;
    }
}
