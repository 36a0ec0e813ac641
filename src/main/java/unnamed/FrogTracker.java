/*
 * Singleton front for analytics records. Most log methods first require a non-empty page and
 * action, then wrap the arguments in a record whose path is "/click", "/event" or "/time". They
 * hand that record to one of the inherited methods add, log, cacheByUrl or finishRecord. The
 * tracker also holds the set of login-related activity classes that BaseActivityLifecycle checks
 * when scheduling uploads, and two static helpers that turn a sheet or a size into a label.
 */
package unnamed;

import com.vallenix.android.s.activity.portal.LoginActivity;
import com.vallenix.android.s.activity.portal.LoginRegisterActivity;
import com.vallenix.android.s.activity.portal.UserInfoEditActivity;
import com.vallenix.android.s.data.frog.CapacityChangeFrogData;
import com.vallenix.android.s.data.frog.CommentsFrogData;
import com.vallenix.android.s.data.frog.CourseWithPhaseFrogData;
import com.vallenix.android.s.data.frog.CourseWithSuitFrogData;
import com.vallenix.android.s.data.frog.CourseWithTreePointFrogData;
import com.vallenix.android.s.data.frog.RecommendExerciseItemFrogData;
import com.vallenix.android.s.data.frog.RecommendExerciseTuplesFrogData;
import com.vallenix.android.s.data.frog.SubjectFrogData;
import com.vallenix.android.s.data.frog.TaskTopicFrogData;
import com.vallenix.android.s.data.frog.TaskTopicWithStatusFrogData;
import com.vallenix.android.s.data.frog.UniFrogDataWithFrom;
import com.vallenix.android.uni.data.exercise.ExerciseTuple;
import com.vallenix.android.uni.data.exercise.Sheet;
import com.vallenix.android.uni.data.frog.CourseFrogData;
import com.vallenix.android.uni.data.frog.CourseWithExerciseFrogData;
import com.vallenix.android.uni.data.frog.EventActive;
import com.vallenix.android.uni.data.frog.NotificationFrogData;
import com.vallenix.android.uni.data.frog.PerformanceFrogData;
import com.vallenix.android.uni.data.frog.PhaseFrogData;
import com.vallenix.android.uni.data.frog.TopicLectureFrogData;
import com.vallenix.android.uni.data.frog.UniFrogData;
import com.vallenix.android.uni.data.frog.UniFrogDataWithUdid;
import com.vallenix.android.uni.data.frog.WebFrogData;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FrogTracker extends FrogStore {
    /**
     * Filled once in getInstance with three classes and read by BaseActivityLifecycle.onPause.
     */
    public Set<Class<?>> loginActivityClasses;

    public static FrogTracker getInstance() {
        // Lazy creation with a second check under the class lock; the class set is assigned before
        // the tracker is stored in instance.
        if (instance == null) {
            synchronized (FrogTracker.class) {
                if (instance == null) {
                    FrogTracker tracker = new FrogTracker();
                    HashSet<Class<?>> classes = new HashSet<>();
                    classes.add(LoginRegisterActivity.class);
                    classes.add(LoginActivity.class);
                    classes.add(UserInfoEditActivity.class);
                    tracker.loginActivityClasses = classes;
                    instance = tracker;
                }
            }
        }
        return (FrogTracker) instance;
    }

    private FrogTracker() {
    }

    public final void logActive(String page) {
        // An empty page drops the active event.
        if (StringUtils2.isNotEmpty(page)) {
            add(new EventActive(page));
        }
    }

    public final void logTiming(String page, String action) {
        if (StringUtils2.isNotEmpty(page) && StringUtils2.isNotEmpty(action)) {
            // Timing starts go through cacheByUrl rather than add. logTimingUrl composes its url
            // from the same "/time", page and action, so a start and its finish must use the same
            // page and action.
            cacheByUrl(new UniFrogData("/time", page, action));
        }
    }

    public final void logTimingUrl(String page, String action) {
        if (StringUtils2.isNotEmpty(page) && StringUtils2.isNotEmpty(action)) {
            // Only the url string reaches finishRecord; no record object is built here.
            finishRecord(UniFrogData.composeUrl("/time", page, action));
        }
    }

    public final void logPerformance(String page, String action) {
        // This method has no empty check, so page and action pass through as given.
        cacheByUrl(new PerformanceFrogData(page, action));
    }

    public final void logClickWithFrom(String page, String action, String from) {
        if (StringUtils2.isNotEmpty(page) && StringUtils2.isNotEmpty(action)) {
            // from is not checked and may be empty.
            add(new UniFrogDataWithFrom(from, "/click", page, action));
        }
    }

    public final void logClickWithVendor(String page, String action, String vendor) {
        if (StringUtils2.isNotEmpty(page) && StringUtils2.isNotEmpty(action)) {
            UniFrogDataWithUdid uniFrogDataWithUdid = new UniFrogDataWithUdid("/click", page, action);
            // The vendor is set after construction and is not checked.
            uniFrogDataWithUdid.setVendor(vendor);
            add(uniFrogDataWithUdid);
        }
    }

    public final void logClickDeferrable(String page, String action, boolean deferred) {
        if (StringUtils2.isNotEmpty(page) && StringUtils2.isNotEmpty(action)) {
            UniFrogData uniFrogData = new UniFrogData("/click", page, action);
            // When deferred is true the record goes through log instead of add; the splash entry
            // in BaseActivityLifecycle passes false.
            if (deferred) {
                log(uniFrogData);
            } else {
                add(uniFrogData);
            }
        }
    }

    public final void logEventWithFrom(String page, String action, String from) {
        if (StringUtils2.isNotEmpty(page) && StringUtils2.isNotEmpty(action)) {
            add(new UniFrogDataWithFrom(from, "/event", page, action));
        }
    }

    public final void logEventDeferrable(String page, String action, boolean deferred) {
        if (StringUtils2.isNotEmpty(page) && StringUtils2.isNotEmpty(action)) {
            UniFrogData uniFrogData = new UniFrogData("/event", page, action);
            if (deferred) {
                log(uniFrogData);
            } else {
                add(uniFrogData);
            }
        }
    }

    public final void logCourseClick(int courseId, String page, String action) {
        if (StringUtils2.isNotEmpty(page) && StringUtils2.isNotEmpty(action)) {
            // The course id comes before the path, page and action in every course-scoped record.
            add(new CourseFrogData(courseId, "/click", page, action));
        }
    }

    public final void logCourseEvent(int courseId, String page, String action) {
        if (StringUtils2.isNotEmpty(page) && StringUtils2.isNotEmpty(action)) {
            add(new CourseFrogData(courseId, "/event", page, action));
        }
    }

    public final void logPhaseClick(String page, String action) {
        if (StringUtils2.isNotEmpty(page) && StringUtils2.isNotEmpty(action)) {
            add(new PhaseFrogData("/click", page, action));
        }
    }

    public final void logPhaseEvent(String page, String action) {
        if (StringUtils2.isNotEmpty(page) && StringUtils2.isNotEmpty(action)) {
            add(new PhaseFrogData("/event", page, action));
        }
    }

    public final void logCourseWithPhaseClick(int courseId, String page, String action) {
        if (StringUtils2.isNotEmpty(page) && StringUtils2.isNotEmpty(action)) {
            add(new CourseWithPhaseFrogData(courseId, "/click", page, action));
        }
    }

    public final void logNotificationClick(int notificationId, String page, String action) {
        if (StringUtils2.isNotEmpty(page) && StringUtils2.isNotEmpty(action)) {
            add(new NotificationFrogData(notificationId, "/click", page, action));
        }
    }

    public final void logWebviewEvent(String url, String action) {
        // The page is fixed to "webview" and the url is not checked, so only the action must be
        // non-empty.
        if (StringUtils2.isNotEmpty(action)) {
            add(new WebFrogData(url, "/event", "webview", action));
        }
    }

    public final void logSubjectClick(int subjectId, String page, String action) {
        if (StringUtils2.isNotEmpty(page) && StringUtils2.isNotEmpty(action)) {
            add(new SubjectFrogData(subjectId, "/click", page, action));
        }
    }

    public final void logCourseTreePointClick(int courseId, int treePointId, String page, String action) {
        if (StringUtils2.isNotEmpty(page) && StringUtils2.isNotEmpty(action)) {
            add(new CourseWithTreePointFrogData(courseId, treePointId, "/click", page, action));
        }
    }

    public final void logExerciseClick(long exerciseId, int courseId, String page, String action) {
        if (StringUtils2.isNotEmpty(page) && StringUtils2.isNotEmpty(action)) {
            // The exercise id is a long and comes before the int course id.
            add(new CourseWithExerciseFrogData(exerciseId, courseId, "/click", page, action));
        }
    }

    public final void logExerciseEvent(long exerciseId, int courseId, String page, String action) {
        if (StringUtils2.isNotEmpty(page) && StringUtils2.isNotEmpty(action)) {
            add(new CourseWithExerciseFrogData(exerciseId, courseId, "/event", page, action));
        }
    }

    public final void logCourseSuitClick(int courseId, int suitId, String page, String action) {
        if (StringUtils2.isNotEmpty(page) && StringUtils2.isNotEmpty(action)) {
            add(new CourseWithSuitFrogData(courseId, suitId, "/click", page, action));
        }
    }

    public final void logTopicLectureEvent(int topicId, long lectureId, String page, String action) {
        if (StringUtils2.isNotEmpty(page) && StringUtils2.isNotEmpty(action)) {
            // The topic id is an int and the lecture id a long.
            add(new TopicLectureFrogData(topicId, lectureId, "/event", page, action));
        }
    }

    public final void logRecommendTuplesEvent(int courseId, List<ExerciseTuple> tuples, String page, String action) {
        if (StringUtils2.isNotEmpty(page) && StringUtils2.isNotEmpty(action)) {
            // The tuple list is passed as given and is not checked for emptiness.
            add(new RecommendExerciseTuplesFrogData(courseId, tuples, "/event", page, action));
        }
    }

    public final void logRecommendItemClick(int courseId, int position, ExerciseTuple exerciseTuple, String page, String action) {
        if (StringUtils2.isNotEmpty(page) && StringUtils2.isNotEmpty(action)) {
            // The position is passed through unchanged alongside the tuple it refers to.
            add(new RecommendExerciseItemFrogData(courseId, position, exerciseTuple, "/click", page, action));
        }
    }

    public final void logCapacityChangeClick(int courseId, int capacity, String page, String action) {
        if (StringUtils2.isNotEmpty(page) && StringUtils2.isNotEmpty(action)) {
            // The click and event variants differ only in the path.
            add(new CapacityChangeFrogData(courseId, capacity, "/click", page, action));
        }
    }

    public final void logCapacityChangeEvent(int courseId, int capacity, String page, String action) {
        if (StringUtils2.isNotEmpty(page) && StringUtils2.isNotEmpty(action)) {
            add(new CapacityChangeFrogData(courseId, capacity, "/event", page, action));
        }
    }

    public final void logTaskTopicClick(int topicId, String page, String action) {
        if (StringUtils2.isNotEmpty(page) && StringUtils2.isNotEmpty(action)) {
            add(new TaskTopicFrogData(topicId, "/click", page, action));
        }
    }

    public final void logTaskTopicStatusClick(boolean finished, int topicId, String page, String action) {
        if (StringUtils2.isNotEmpty(page) && StringUtils2.isNotEmpty(action)) {
            // The finished flag comes first, ahead of the topic id.
            add(new TaskTopicWithStatusFrogData(finished, topicId, "/click", page, action));
        }
    }

    public final void logCommentsClick(int id, String page, String action) {
        if (StringUtils2.isNotEmpty(page) && StringUtils2.isNotEmpty(action)) {
            add(new CommentsFrogData(id, "/click", page, action));
        }
    }

    public static String getSheetLabel(Sheet sheet) {
        // A null sheet or any type other than 1 or 3 gives "". A type 3 sheet gives
        // "QuickExercise" when its keypoint id is 0, and "Exercise" otherwise, for example
        // keypoint 12.
        if (sheet == null) {
            return "";
        }
        String label;
        switch (sheet.getType()) {
            case 1:
                label = "ExamPaper";
                break;
            case 3:
                label = sheet.getKeypointId() == 0 ? "QuickExercise" : "Exercise";
                break;
            default:
                label = "";
                break;
        }
        return label;
    }

    public static String getSizeName(int size) {
        // Only 19 and 22 have their own names; every other value, including 0 or a negative, is
        // "small".
        switch (size) {
            case 19:
                return "middle";
            case 22:
                return "big";
            default:
                return "small";
        }
    }
}
