/*
 * Adds an exercise id to the course record. The arguments run exercise id, course id, then names.
 */
package com.vallenix.android.uni.data.frog;

public class CourseWithExerciseFrogData extends CourseFrogData {

    private long exerciseId;

    public CourseWithExerciseFrogData(long exerciseId, int courseId, String... names) {
        super(courseId, names);
        this.exerciseId = exerciseId;
    }
}
