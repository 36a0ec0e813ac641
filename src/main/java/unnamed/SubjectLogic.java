/*
 * Looks up subjects, user subjects and courses from the lists returned by SubjectListApi and
 * UserSubjectListApi, and decides which courses a user sees for a subject. The current phase comes
 * from UserLogic. selectCourses narrows a subject's courses for that phase first by sprint status
 * and then by the user's major. Along the way it may resolve the user's sprint setting and push it
 * to the server through setSprintStatus. Each lookup builds a new API object and scans the whole
 * list. The single-item lookups return null when nothing matches.
 */
package unnamed;

import android.content.Context;

import com.vallenix.android.s.data.Course;
import com.vallenix.android.s.data.Subject;
import com.vallenix.android.s.data.UserInfo;
import com.vallenix.android.s.data.practice.UserSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SubjectLogic extends UserScopedManager {
    /**
     * Lazily created singleton; volatile so that the double-checked lock in getInstance publishes
     * a fully built object.
     */
    private static volatile SubjectLogic instance;

    private SubjectLogic() {
    }

    public static SubjectLogic getInstance() {
        if (instance == null) {
            synchronized (SubjectLogic.class) {
                if (instance == null) {
                    instance = new SubjectLogic();
                }
            }
        }
        return instance;
    }

    public static Subject getSubjectById(int subjectId) {
        for (Subject subject : new SubjectListApi().get()) {
            if (subject.getId() == subjectId) {
                return subject;
            }
        }

        return null;
    }

    /**
     * Gives -1 when the context is not a SubjectIdProvider. With required set, any value of zero or below
     * throws instead of being returned.
     */
    public static int getSubjectIdFromContext(Context context, boolean required) {
        int subjectId = -1;
        if (context instanceof SubjectIdProvider) {
            subjectId = ((SubjectIdProvider) context).getContextSubjectId();
        }
        if (required && subjectId <= 0) {
            throw new IllegalArgumentException("subjectId should > 0");
        }
        return subjectId;
    }

    public static UserSubject getUserSubjectById(int subjectId) {
        List<UserSubject> userSubjects =
                new UserSubjectListApi(UserLogic.getInstance().getPhaseId2()).get();

        for (UserSubject userSubject : userSubjects) {
            if (userSubject.getId() == subjectId) {
                return userSubject;
            }
        }

        return null;
    }

    /**
     * A subject is added once, at its first course in the phase; the break stops a subject with
     * several matching courses from being added again. Subjects keep the order of the full list.
     */
    public static List<Subject> getSubjectsByPhase(int phaseId) {
        List<Subject> allSubjects = new SubjectListApi().get();
        List<Subject> subjectsInPhase = new ArrayList<>();

        for (Subject subject : allSubjects) {
            for (Course course : subject.getCourses()) {
                if (course.getPhaseId() != phaseId) {
                    continue;
                }

                subjectsInPhase.add(subject);
                break;
            }
        }

        return subjectsInPhase;
    }

    /**
     * Returns the first subject, in list order, that holds a course with this id. The inner
     * do-while is a plain scan that breaks out to the next subject when its courses run out.
     */
    public static Subject getSubjectByCourseId(int courseId) {
        Subject subject;
        for (Iterator iterator = (new SubjectListApi().get()).iterator(); iterator.hasNext();) {
            subject = (Subject) iterator.next();
            Iterator courseIterator = subject.getCourses().iterator();
            do {
                if (!courseIterator.hasNext()) {
                    break;
                }
                if (((Course) courseIterator.next()).getId() == courseId) {
                    return subject;
                }
            } while (true);
        }
        subject = null;
        return subject;
    }

    /**
     * Keeps the subjects whose user entry has STATUS_ON and whose id is in the map, then sorts
     * them by ascending id. For example, user entries 3 (on), 1 (on) and 2 (off) give subjects 1
     * then 3. A user entry listed twice adds its subject twice.
     */
    public final List<Subject> getActiveSubjects(final Map<Integer, Subject> subjectMap, List<UserSubject> userSubjects) {
        List<Subject> activeSubjects = new ArrayList<>();

        for (UserSubject userSubject : userSubjects) {
            if (userSubject.getStatus() == UserSubject.STATUS_ON && subjectMap.get(userSubject.getId()) != null) {
                activeSubjects.add(subjectMap.get(userSubject.getId()));
            }
        }

        Collections.sort(activeSubjects, new Comparator<Subject>() {
            public int compare(Subject a, Subject b) {
                return a.getId() - b.getId();
            }
        });

        return activeSubjects;
    }

    /**
     * Indexes all subjects by id so that getActiveSubjects can match the user subjects for this
     * phase; a later duplicate id overwrites an earlier one.
     */
    public final List<Subject> getSubjectsForUser(int phaseId) {
        List<Subject> subjects = new SubjectListApi().get();
        Map<Integer, Subject> subjectMap = new HashMap<>();

        for (Subject subject : subjects) {
            subjectMap.put(subject.getId(), subject);
        }

        List<UserSubject> userSubjects = (new UserSubjectListApi(phaseId)).get();
        List<Subject> activeSubjects = getActiveSubjects(subjectMap, userSubjects);

        return activeSubjects;
    }

    private static List<Course> getCurrentPhaseCourses(Subject subject) {
        int phaseId = UserLogic.getInstance().getPhaseId2();
        return filterCoursesByPhase(phaseId, subject);
    }

    /**
     * An unknown subjectId gives null here, and filterCoursesByPhase then throws when it reads the
     * courses.
     */
    public static List<Course> getPhaseCourses(int phaseId, int subjectId) {
        Subject subject = getInstance().getSubjectById(subjectId);
        return filterCoursesByPhase(phaseId, subject);
    }

    /**
     * Returns a new list, so callers such as selectCourses may clear and refill it without
     * touching the subject's own course list.
     */
    private static List<Course> filterCoursesByPhase(int phaseId, Subject subject) {
        List<Course> filtered =  new ArrayList<>();
        for (Course course : subject.getCourses()) {
            if (course.getPhaseId() != phaseId) {
                continue;
            }
            filtered.add(course);
        }
        return filtered;
    }

    /**
     * With exactly one course in the current phase, that course is returned unfiltered. Otherwise
     * the sprint value decides: SPRINT_INVALID means use the user subject's stored sprint,
     * resolving it first if it is unset. Courses whose sprint flag matches are kept, and if more
     * than one remains they are narrowed by major, where 0 on either side matches. Example: phase
     * courses A (sprint), B (major 0) and C (major 2), user major 1, sprint off; B and C pass the
     * sprint check, then only B remains.
     */
    public static CourseSelection selectCourses(UserSubject userSubject, int sprint) {
        Subject subject = getSubjectById(userSubject.getId());

        List<Course> courses = new ArrayList<>();
        UserInfo userInfo = UserLogic.getInstance().getUserInfo();
        List<Course> allCourses = getCurrentPhaseCourses(subject);
        boolean filtered = false;
        if (allCourses.size() == 1) {
            return new CourseSelection(subject, filtered, allCourses);
        }

        if (sprint == UserSubject.SPRINT_INVALID) {
            if (userSubject.getSprint() == UserSubject.SPRINT_INVALID) {
                // An unset sprint is resolved to on only when the user's exam year equals the
                // first year from ExamCountdown, and to off otherwise. The choice is stored and
                // sent through setSprintStatus.
                List<Integer> examYears = ExamCountdown.getExamYears();
                if (examYears != null) {
                    UserInfo userInfo1 = UserLogic.getInstance().getUserInfo();
                    if (userInfo1 != null && userInfo1.getCurrentInfo().getExamYear() == examYears.get(0)) {
                        setSprintStatus(userSubject, UserSubject.SPRINT_ON);
                    } else {
                        setSprintStatus(userSubject, UserSubject.SPRINT_OFF);
                    }
                } else {
                    setSprintStatus(userSubject, UserSubject.SPRINT_OFF);
                }
            }
            sprint = userSubject.getSprint();
        }

        for (Course course : allCourses) {
            if ((course.isSprint() && sprint == UserSubject.SPRINT_ON)
                    || (!course.isSprint() && sprint == UserSubject.SPRINT_OFF)) {
                courses.add(course);
            }
        }

        // Zero or one match returns at once, marked filtered. A subject with no courses in the
        // phase also ends here, with an empty list.
        if (courses.size() <= 1) {
            return new CourseSelection(subject, true, courses);
        } else {
            // allCourses is reused as the output list. It is a fresh list from
            // filterCoursesByPhase, so clearing it does not alter the subject.
            allCourses.clear();
        }

        // With no user info the major is 0, so every course that matched the sprint is kept.
        int major = userInfo != null ? userInfo.getCurrentInfo().getMajor() : 0;
        for (Course course : courses) {
            if (major == 0 || course.getMajor() == 0 || major == course.getMajor()) {
                allCourses.add(course);
            }
        }

        filtered = true;
        return new CourseSelection(subject, filtered, allCourses);
    }

    /**
     * Does nothing when the value is unchanged, so repeated calls send no request. The local
     * object is updated before the login check, and the server call is made only when AccountStore
     * holds user info, using that info's phase.
     */
    public static void setSprintStatus(UserSubject userSubject, int sprintStatus) {
        if (userSubject.getSprint() == sprintStatus) {
            return;
        }
        userSubject.setSprint(sprintStatus);

        if (AccountStore.getInstance().getUserInfo() == null) {
            return;
        }
        final int phaseId = AccountStore.getInstance().getUserInfo().getPhaseId();
        new ChangeUserSubjectSprintApi(phaseId, userSubject.getId(), sprintStatus)
                .execute(null);
    }
}
