/*
 * Dismissable banner that names the syllabus the questions follow, with a link to change it and a
 * close button. PracticeCourseSprintView fills syllabusText and course and decides visibility;
 * this view handles the two clicks and logs each with the course id when a course is set. Closing
 * stores a per-user flag in LearningPrefs that the sprint view checks, so the tip stays hidden on
 * later refreshes.
 */
package com.vallenix.android.s.ui.practice;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.s.activity.misc.ProvinceSettingActivity;
import com.vallenix.android.s.data.Course;

import info.o2147.zfd903g.R;

import unnamed.FrogTracker;
import unnamed.LearningPrefs;
import unnamed.Navigator;
import unnamed.NotificationHelper;
import unnamed.UserLogic;
import unnamed.ViewId;
import unnamed.ViewInjector;

public class SyllabusTipView extends FbLinearLayout {
    @ViewId(R.id.text_syllabus)
    TextView syllabusText;
    @ViewId(R.id.text_click)
    private TextView clickText;
    @ViewId(R.id.close)
    private ImageView closeButton;
    /**
     * Set from outside before clicks matter; when null, only the click logging is skipped.
     */
    Course course;

    public SyllabusTipView(Context context) {
        super(context);
    }

    public SyllabusTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SyllabusTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected final void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        inflater.inflate(R.layout.view_syllabus_tip, this);
        ViewInjector.injectViews(this, this);
        setPadding(NotificationHelper.horizontalPadding, 0, NotificationHelper.horizontalPadding, 0);
        setGravity(Gravity.CENTER_VERTICAL);

        // Returning true consumes touches that reach the banner itself, so they are not passed on
        // to views behind it; the two child controls still receive their own taps first.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        clickText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (course != null) {
                    getFrogStore().logCourseWithPhaseClick(course.getId(), "Course", "changeoutline");
                }
                // isGaozhong2 users go to quiz setting, which needs the context to be an Activity;
                // others go to ProvinceSettingActivity.
                if (getUserLogic().isGaozhong2()) {
                    Navigator.startQuizSetting((Activity) getContext());
                } else {
                    Navigator.startActivityClass(getContext(), ProvinceSettingActivity.class);
                }
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (course != null) {
                    getFrogStore().logCourseWithPhaseClick(course.getId(), "Course", "closeoutline");
                }
                getPracticeStore();
                getUserLogic();
                // The flag is keyed by getUserIdOrZero, the same key the sprint view reads before
                // showing the tip.
                LearningPrefs.setSyllabusTipClosed(UserLogic.getUserIdOrZero(), true);
                setVisibility(View.GONE);
            }
        });
    }

    /**
     * These three getters wrap the singletons so that callers inside and outside this class reach
     * them through the view.
     */
    LearningPrefs getPracticeStore() {
        return LearningPrefs.getInstance();
    }

    FrogTracker getFrogStore() {
        return FrogTracker.getInstance();
    }

    UserLogic getUserLogic() {
        return UserLogic.getInstance();
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        getThemePlugin().applyAltBackground(this, R.color.bg_010);
        getThemePlugin().applyTextColor(syllabusText, R.color.text_014);
        getThemePlugin().applyTextColor(clickText, R.color.text_005);
        getThemePlugin().applyAlpha(closeButton);
    }
}
