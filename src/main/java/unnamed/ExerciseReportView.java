/*
 * Builds the report panel that recommends one course. The constructor checks the given
 * TutorCourse, sets the title text, creates a single card through createCard, passes it the lesson
 * group or the lecture, and logs an enter event through FrogTracker. hasLessonGroup is tested
 * before hasLecture at every step, so a course that carries both is shown and logged only as a
 * lesson group. If the course is null or has neither, no card is added and nothing is logged.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.s.data.tutor.Lecture;
import com.vallenix.android.s.data.tutor.TutorCourse;

import info.project.app.R;

/**
 * 显示反馈View
 */
public final class ExerciseReportView extends FbLinearLayout {
    // TutorCard的容器
    @ViewId(R.id.container)
    private FrameLayout container;

    @ViewId(R.id.tutor_title)
    private TextView titleView;

    public TutorCourse course;

    public ExerciseReportView(final Context context, final TutorCourse course) {
        super(context);
        this.course = course;
        // titleView must already be injected here, because it is set right after super returns.
        // createCard takes the same branch as this test, so bindData is always called on a
        // non-null card.
        if (hasLessonGroup()) {
            titleView.setText("系统班课推荐");
            createCard().bindData(course.getLessonGroup());
        } else if (hasLecture()) {
            titleView.setText("专题课推荐");
            createCard().bindData(course.getLecture());
        }
        // Logging follows the same priority order as the title and the card, so the logged event
        // matches the card that was shown.
        if (hasLessonGroup()) {
            FrogTracker.getInstance().logPhaseEvent("ExerciseReport/IncludingSeason", "enter");
        } else if (hasLecture()) {
            Lecture lecture = this.course.getLecture();
            FrogTracker.getInstance().logTopicLectureEvent(lecture.getId(), lecture.getRecId(), "ExerciseReport/IncludingTopic", "enter");
        }
    }

    @Override
    protected final void initView(final Context context, final LayoutInflater inflater, final AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        setOrientation(VERTICAL);
        inflater.inflate(R.layout.tutor_fragment_report, this, true);
        // Injection runs after inflating with attachToRoot true, so container and tutor_title are
        // already children of this view when they are looked up.
        ViewInjector.injectViews(this, this);
    }

    /**
     * 创建卡片 这个函数创建并附在container上
     */
    private TutorCard createCard() {
        TutorCard card = null;
        if (hasLessonGroup()) {
            card = new LessonGroupCard(getContext());
        } else if (hasLecture()) {
            card = new LectureCard(getContext());
        }
        if (card != null) {
            container.addView(card, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return card;
    }

    /**
     * 是否有专题课
     */
    public final boolean hasLecture() {
        return course != null && course.getLecture() != null;
    }

    /**
     * 是否有系统班课
     */
    public final boolean hasLessonGroup() {
        return course != null && course.getLessonGroup() != null;
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        getThemePlugin().applyTextColor(titleView, R.color.text_013);
        getThemePlugin().applyBackgroundToChild(this, R.id.divider, R.color.div_001);
        getThemePlugin().applyBackgroundToChild(this, R.id.top_divider, R.color.div_001);
        getThemePlugin().applyBackgroundToChild(this, R.id.bottom_divider, R.color.div_001);
    }
}
