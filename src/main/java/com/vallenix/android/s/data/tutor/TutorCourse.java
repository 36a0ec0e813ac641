package com.vallenix.android.s.data.tutor;

import com.vallenix.android.common.data.BaseData;

/**
 * The tutoring recommended for an exercise report: a lecture or a lesson group.
 */
public class TutorCourse extends BaseData {
    private Lecture lecture;
    private LessonGroup lessonGroup;

    public Lecture getLecture() {
        return lecture;
    }

    public LessonGroup getLessonGroup() {
        return lessonGroup;
    }
}
