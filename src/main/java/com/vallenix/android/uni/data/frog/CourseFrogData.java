/*
 * A Frog record that adds a course id to the URL names passed to UniFrogData.
 */
package com.vallenix.android.uni.data.frog;

public class CourseFrogData extends UniFrogData {

    private int courseId;

    public CourseFrogData(int courseId, String... names) {
        super(names);
        this.courseId = courseId;
    }
}
