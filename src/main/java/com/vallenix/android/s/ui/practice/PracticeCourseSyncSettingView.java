/*
 * Holds the textbook picker that slides down over the sync practice page. slideIn fills the list
 * and header through showBooks, then animates the list down from one full height above its place,
 * with CourseSyncMaskShowListener attached to the animation. createSlideOutAnimation gives the
 * reverse motion for the caller to run. Picking a row is handled by TextbookItemClickListener,
 * which receives this view.
 */
package com.vallenix.android.s.ui.practice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.ListView;

import info.o2147.zfd903g.R;

import unnamed.CollectionUtils;
import unnamed.FrogTracker;
import unnamed.SyncBookAdapter;
import unnamed.ViewId;
import unnamed.ViewInjector;

public class PracticeCourseSyncSettingView extends PracticeCourseBaseView {
    @ViewId(R.id.list_view)
    public ListView listView;
    @ViewId(R.id.course_book_header_view)
    public CourseBookHeaderView bookHeaderView;
    /**
     * Its items are the keypoint tree's top-level keypoints, replaced on each showBooks call.
     */
    SyncBookAdapter adapter;
    /** The part that slides in and out: the textbook list. */
    public View panelView;
    /** Shown while the panel is in; hidden by the page when it slides out. */
    public View maskView;

    /**
     * Slide-in length in ms; createSlideOutAnimation repeats the value as a literal because a
     * static method cannot read this instance field.
     */
    private final int animationDuration = 300;

    public PracticeCourseSyncSettingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PracticeCourseSyncSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PracticeCourseSyncSettingView(Context context) {
        super(context);
    }

    @Override
    protected final void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        inflater.inflate(R.layout.practice_view_course_sync_setting, this, true);
        ViewInjector.injectViews(this, this);
        setOrientation(LinearLayout.VERTICAL);
        adapter = new SyncBookAdapter(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new TextbookItemClickListener(this));
        // panelView is the same object as listView; maskView is looked up by id rather than
        // injected.
        panelView = listView;
        maskView = findViewById(R.id.sync_setting_mask);
    }

    public final void slideIn() {
        // Y runs from -1 to 0 of the list's own height, that is, from just above its place down
        // into it, speeding up as it goes.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(animationDuration);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setAnimationListener(new CourseSyncMaskShowListener(this));
        // Data is bound before the animation starts, so the list slides in already filled.
        showBooks();
        listView.startAnimation(animation);
        FrogTracker.getInstance().logCourseClick(getCourseId(), "Course", "textBookSelect");
    }

    public static Animation createSlideOutAnimation() {
        // The reverse of slideIn: Y goes from 0 to -1 of the view's own height over 300 ms, ending
        // just above its place.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        animation.setDuration(300);
        animation.setInterpolator(new AccelerateInterpolator());
        return animation;
    }

    public final void showBooks() {
        FrogTracker.getInstance().logCourseEvent(getCourseId(), "TextBookSelect", "enter");
        bookHeaderView.setVisibility(View.VISIBLE);
        bookHeaderView.bind(courseContext.getCourse(), courseContext.getKeypointTree());
        adapter.setItems(CollectionUtils.toList(courseContext.getKeypointTree().getKeypoints()));
        // Needed so the list redraws with the new items.
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        getThemePlugin().applyAltBackground(listView, R.color.bg_002);
        getThemePlugin().applyDividerColor(listView, R.color.divider_list);
    }
}
