/*
 * Builds the sprint practice page: a score header at the top of the keypoint list and a syllabus
 * tip above it, both filled in by refresh. In preview mode, refresh shows an empty header and the
 * tree at once, then leaves preview mode. Otherwise it starts an asynchronous user-report request,
 * whose success callback fills the header, and rebuilds the keypoint list right away. refresh then
 * uses the login state and a per-user closed flag to decide whether SyllabusTipView is shown, and
 * hands the tip the course for its click logging. showReport is the only writer of the header's
 * score, full-mark and title views.
 */
package com.vallenix.android.s.ui.practice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.vallenix.android.common.ui.magic.MagicIntView;
import com.vallenix.android.s.activity.practice.UserReportActivity;
import com.vallenix.android.s.data.Course;
import com.vallenix.android.s.data.UserInfo;
import com.vallenix.android.s.data.frog.CourseWithPhaseFrogData;
import com.vallenix.android.s.data.practice.UserReport;

import info.o2147.zfd903g.R;

import unnamed.CollectionUtils;
import unnamed.FrogTracker;
import unnamed.LearningPrefs;
import unnamed.Navigator;
import unnamed.SprintHeaderView;
import unnamed.StringUtils;
import unnamed.TaskCallback;
import unnamed.UserLogic;
import unnamed.UserReportApi;
import unnamed.ViewId;
import unnamed.ViewInjector;

public class PracticeCourseSprintView extends PracticeCourseKeypointTreeView {
    /**
     * Created in init and added as a list header; tapping it opens UserReportActivity for the
     * current course id.
     */
    private SprintHeaderView sprintHeader;
    @ViewId(R.id.syllabus_tip)
    private SyllabusTipView syllabusTipView;

    public PracticeCourseSprintView(Context context) {
        super(context);
    }

    public PracticeCourseSprintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PracticeCourseSprintView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected final void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        inflater.inflate(R.layout.practice_view_course_sprint, this, true);
        ViewInjector.injectViews(this, this);
        setOrientation(LinearLayout.VERTICAL);
        sprintHeader = new SprintHeaderView(getContext());
        keypointListView.addHeaderView(sprintHeader);
        sprintHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LearningPrefs.getInstance();
                Navigator.startCourseActivity(getContext(), UserReportActivity.class, getCourseId());
            }
        });
        initListView();
    }

    public final void refresh() {
        // Preview mode lasts one refresh: exitPreviewMode at the end of this branch means the next
        // refresh takes the network branch.
        if (courseContext.isPreviewMode()) {
            showReport(null, buildOutlineTitle(courseContext.getKeypointTree().getName(), "数学"));
            setKeypoints(CollectionUtils.toList(courseContext.getKeypointTree().getKeypoints()));
            courseContext.exitPreviewMode();
        } else {
            int courseId = courseContext.getCourse().getId();
            UserLogic.getInstance();
            int userId = UserLogic.getUserIdOrNull();
            // The request runs asynchronously, so the header keeps its earlier values until
            // onSuccess runs; the tree below is reset and refilled without waiting for it.
            new UserReportApi(courseId, userId) {
                @Override
                protected final void onSuccess(Object o) {
                    UserReport report = (UserReport) o;
                    String title = buildOutlineTitle(courseContext.getKeypointTree().getName(), courseContext.getCourse().getName());
                    showReport(report, title);
                }
            }.execute((TaskCallback) null);
            resetTree();
            setKeypoints(CollectionUtils.toList(courseContext.getKeypointTree().getKeypoints()));
        }

        // Show the syllabus tip unless the user has closed it
        SyllabusTipView tipView = syllabusTipView;
        Course course = courseContext.getCourse();
        // The tip keeps this course only for the ids it logs on clicks; a null course skips that
        // logging here and in the tip.
        tipView.course = course;
        tipView.getUserLogic();
        // The tip is shown only when user info is loaded and the user has not closed it; every
        // other path falls through to the GONE call at the end.
        if (UserLogic.isUserInfoLoaded()) {
            tipView.getPracticeStore();
            tipView.getUserLogic();
            if (!LearningPrefs.isSyllabusTipClosed(UserLogic.getUserIdOrZero())) {
                if (course != null) {
                    FrogTracker frogStore = tipView.getFrogStore();
                    int id = course.getId();
                    if (StringUtils.isNotEmpty("Course/Outline") && StringUtils.isNotEmpty("enter")) {
                        String[] keys = {"/event", "Course/Outline", "enter"};
                        frogStore.log(new CourseWithPhaseFrogData(id, keys));
                    }
                }
                tipView.getUserLogic();
                UserInfo.Quiz quiz = UserLogic.getUserInfo().getCurrentInfo().getQuiz();
                tipView.getUserLogic();
                // When the user has no quiz set, the label falls back to one of two fixed region
                // names, chosen by isGaozhong2.
                String defaultQuiz = UserLogic.isGaozhong2() ? "北京（自主）" : "北京市（朝阳区）";
                tipView.syllabusText.setText(String.format("根据%s考纲出题", quiz != null ? quiz.toString() : defaultQuiz));
                tipView.setVisibility(View.VISIBLE);
                // Returning here keeps the GONE call below from undoing the VISIBLE just set.
                return;
            }
        }
        tipView.setVisibility(View.GONE);
    }

    /**
     * Joins the two names with fixed suffixes; for example, names "A" and "B" give "A考纲-B考点练习".
     */
    static String buildOutlineTitle(String pointsName, String courseName) {
        return pointsName + "考纲-" + courseName + "考点练习";
    }

    final void showReport(UserReport report, String title) {
        // The forecast is rounded to the nearest int, so 87.5 shows as 88; with no report or no
        // forecast, the view gets MagicIntView.NO_NUMBER instead.
        sprintHeader.scoreView.setValue(report != null && report.hasForcastScore()
                ? (int) Math.round(report.getForecastScore()) : MagicIntView.NO_NUMBER);
        // With no report the full mark defaults to 150; the fen string appears both before the
        // slash and after the number.
        sprintHeader.fullMarkView.setText(String.format("%s/%d%s",
                sprintHeader.getResources().getString(R.string.fen),
                report != null ? report.getFullMark() : 150,
                sprintHeader.getResources().getString(R.string.fen)));
        sprintHeader.titleView.setText(title);
        sprintHeader.applyTheme();
    }
}
