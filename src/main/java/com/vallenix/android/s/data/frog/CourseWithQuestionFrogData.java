/*
 * CourseFrogData subclass that passes the course id and name segments up and adds a questionId.
 */
package com.vallenix.android.s.data.frog;

import com.vallenix.android.uni.data.frog.CourseFrogData;

public class CourseWithQuestionFrogData extends CourseFrogData {

    int questionId;

    public CourseWithQuestionFrogData(int questionId, int courseId, String... names) {
        super(courseId, names);
        this.questionId = questionId;
    }
}
