/*
 * CourseFrogData subclass that passes the course id and name segments up and adds a treePointId.
 */
package com.vallenix.android.s.data.frog;

import com.vallenix.android.uni.data.frog.CourseFrogData;

public class CourseWithTreePointFrogData extends CourseFrogData {

    int treePointId;

    public CourseWithTreePointFrogData(int treePointId, int courseId, String... names) {
        super(courseId, names);
        this.treePointId = treePointId;
    }
}
