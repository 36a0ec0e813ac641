package com.vallenix.android.uni.activity.base;

import android.os.Bundle;

import com.vallenix.android.common.data.FrogData;
import com.vallenix.android.uni.data.frog.EventCourseActivityEnter;

import unnamed.CourseIdProvider;
import unnamed.CourseManager;
import unnamed.SubjectLogic;
import unnamed.UserLogic;
import unnamed.SubjectIdProvider;

/**
 * Screen bound to a course or subject from intent extras; getContextCourseId() returns the course
 * id and getContextSubjectId() the subject id, or -1 when unknown.
 */
public abstract class CourseOrSubjectActivity extends BaseActivity implements CourseIdProvider, SubjectIdProvider {
    public int phaseId;
    private int subjectId = -1;
    private int courseId = -1;

    public CourseOrSubjectActivity() {
        UserLogic.getInstance();
        // Default phase; onCreate replaces it with the course's phase when a course id is given.
        phaseId = UserLogic.getPhaseId2();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        boolean ok = true;
        courseId = getIntent().getIntExtra("course_id", 0);
        // A positive course id decides both phase and subject; "subject_id" is read only without
        // one.
        if (courseId > 0) {
            phaseId = CourseManager.getInstance().getCourse(courseId).getPhaseId();
            SubjectLogic.getInstance();
            subjectId = SubjectLogic.getSubjectByCourseId(courseId).getId();
        } else {
            subjectId = getIntent().getIntExtra("subject_id", 0);
            if (subjectId <= 0 && isIdRequired()) {
                ok = false;
            }
        }

        // finish() comes before super.onCreate, which a rejected screen still calls as the
        // framework requires.
        if (!ok) {
            finish();
            super.onCreate(savedInstanceState);
            return;
        }

        super.onCreate(savedInstanceState);
    }

    public boolean isIdRequired() {
        return true;
    }

    @Override
    public FrogData createEnterEvent() {
        // With a course, the course event is logged instead of the base one.
        if (getContextCourseId() > 0) {
            return new EventCourseActivityEnter(getContextCourseId(), getActivityName());
        } else {
            return super.createEnterEvent();
        }
    }

    @Override
    public int getContextSubjectId() {
        if (subjectId > 0) {
            return subjectId;
        }
        int courseId;
        // Without a subject id, it is derived from the course once and cached in subjectId.
        if ((courseId = getContextCourseId()) > 0) {
            SubjectLogic.getInstance();
            subjectId = SubjectLogic.getSubjectByCourseId(courseId).getId();
            return subjectId;
        }
        return -1;
    }

    @Override
    public int getContextCourseId() {
        return courseId > 0 ? courseId : -1;
    }

    public int getCourseId() {
        return getContextCourseId();
    }

    /**
     * The subject the screen's items belong to: the one given, or the course's.
     */
    public int getCurrentSubjectId() {
        return getContextSubjectId();
    }

    public int getSubjectId() {
        return getContextSubjectId();
    }

    /**
     * The course id when there is one, else the subject id.
     */
    public int getCourseOrSubjectId() {
        return getContextCourseId() > 0 ? getContextCourseId() : getContextSubjectId();
    }
}
