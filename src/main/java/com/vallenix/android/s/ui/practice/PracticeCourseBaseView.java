package com.vallenix.android.s.ui.practice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.s.data.Course;

import unnamed.PracticeDelegate;

/**
 * Base of the views on a course's practice page (sprint outline, textbook keypoints, textbook
 * choice). The page hands each view its delegate, which knows the course, the keypoint tree
 * (the "book") and the chosen keypoint.
 */
public abstract class PracticeCourseBaseView extends FbLinearLayout {
    /** Set by the page before the view is refreshed. */
    protected PracticeDelegate courseContext;

    public PracticeCourseBaseView(Context context) {
        super(context);
    }

    public PracticeCourseBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PracticeCourseBaseView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected final void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        beforeInit(context);
        init(context, inflater, attrs);
    }

    /** Creates what init needs to exist before the layout is filled. */
    protected void beforeInit(Context context) {
    }

    /** Inflates the view's layout into itself. */
    protected abstract void init(Context context, LayoutInflater inflater, AttributeSet attrs);

    public void setDelegate(PracticeDelegate delegate) {
        this.courseContext = delegate;
        // Several courses (a 文/理 pair): the outline is previewed until one is chosen.
        if (delegate.hasMultipleCourses()) {
            delegate.enterPreviewMode();
        }
    }

    /** The course shown, or 0 before the delegate knows one. */
    public final int getCourseId() {
        Course course = courseContext == null ? null : courseContext.getCourse();
        return course == null ? 0 : course.getId();
    }

    /** Shows the delegate's current data. */
    public void refresh() {
    }

    /**
     * The course data changed (the sprint switch): the page then reloads its data and hands the
     * shown view its delegate with a refresh, so nothing is shown here before that.
     */
    public void reload() {
    }

    /** The page's course changed; forget per-course state. */
    public void reset() {
    }

    /** Back was pressed on the page while this view is shown. */
    public void onBack() {
    }
}
