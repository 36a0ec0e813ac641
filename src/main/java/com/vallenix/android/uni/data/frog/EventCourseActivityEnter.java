package com.vallenix.android.uni.data.frog;

/**
 * Activity enter event that carries the course in view.
 */
public class EventCourseActivityEnter extends CourseFrogData {

    public EventCourseActivityEnter(int courseId, String page) {
        super(courseId, "/event", page, "enter");
    }
}
