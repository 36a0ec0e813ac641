/*
 * CourseFrogData subclass that also records the phase id held by UserLogic at construction time.
 */
package com.vallenix.android.s.data.frog;

import com.vallenix.android.uni.data.frog.CourseFrogData;

import unnamed.UserLogic;

public class CourseWithPhaseFrogData extends CourseFrogData {

    private int phaseId;

    public CourseWithPhaseFrogData(int courseId, String... names) {
        super(courseId, names);
        UserLogic.getInstance();
        // Read once here; phaseId has no setter, so later UserLogic changes are not seen.
        phaseId = UserLogic.getPhaseId2();
    }
}
