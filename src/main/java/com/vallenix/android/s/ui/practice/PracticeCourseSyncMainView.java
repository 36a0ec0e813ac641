/*
 * Shows the keypoint tree for synced-textbook practice and switches between two states on each
 * refresh. When the course context has a current keypoint, a clickable bar names that keypoint and
 * its tree, and the textbook header is squeezed to one pixel. When it has none, the bar is hidden
 * and a textbook header is expanded and bound to the course and tree. In both cases the list is
 * reset and filled with the current keypoint's children.
 */
package com.vallenix.android.s.ui.practice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import info.o2147.zfd903g.R;

import unnamed.CollectionUtils;
import unnamed.ViewId;
import unnamed.ViewInjector;

public class PracticeCourseSyncMainView extends PracticeCourseKeypointTreeView {
    @ViewId(R.id.container)
    private View container;
    @ViewId(R.id.keypoint_name)
    private TextView keypointNameView;
    @ViewId(R.id.btn_fold)
    private ImageView foldButton;
    /**
     * Created lazily on the first refresh without a keypoint and kept afterwards, so it is added
     * as a list header at most once.
     */
    private CourseBookHeaderView bookHeaderView = null;

    public PracticeCourseSyncMainView(Context context) {
        super(context);
    }

    public PracticeCourseSyncMainView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PracticeCourseSyncMainView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected final void init(Context context, LayoutInflater inflater, AttributeSet attrs) {
        inflater.inflate(R.layout.practice_view_course_sync_main, this, true);
        ViewInjector.injectViews(this, this);
        setOrientation(LinearLayout.VERTICAL);
        initListView();
    }

    public final void refresh() {
        if (courseContext.hasKeypoint()) {
            container.setVisibility(View.VISIBLE);
            if (bookHeaderView != null) {
                bookHeaderView.setExpanded(false);
                // Shrinking the header to 1 px keeps it in the list without showing it, since a
                // header once added is not removed here.
                bookHeaderView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                bookHeaderView.applyTheme();
            }
            keypointNameView.setText(courseContext.getCurrentKeypoint().getName() + "（" + courseContext.getKeypointTree().getName() + "）");
        } else {
            container.setVisibility(View.GONE);
            if (bookHeaderView == null) {
                bookHeaderView = new CourseBookHeaderView(getContext());
                keypointListView.addHeaderView(bookHeaderView);
            }
            bookHeaderView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            bookHeaderView.setExpanded(true);
            bookHeaderView.applyTheme();
            bookHeaderView.bind(courseContext.getCourse(), courseContext.getKeypointTree());
        }
        // The fold arrow shows only alongside the keypoint bar.
        foldButton.setVisibility(courseContext.hasKeypoint() ? View.VISIBLE : View.GONE);
        // Each refresh sets a new listener that replaces the previous one; tapping the bar resets
        // the keypoint through KeypointResetClickListener.
        container.setOnClickListener(new KeypointResetClickListener(this));
        resetTree();
        setKeypoints(CollectionUtils.toList(courseContext.getCurrentKeypoint().getChildren()));
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        getThemePlugin().applyAltBackground(container, R.color.bg_003);
        getThemePlugin().applyTextColor(keypointNameView, R.color.text_013);
        getThemePlugin().applyImageResource(foldButton, R.drawable.sync_setting_fold);
        getThemePlugin().applyAltBackgroundToChild(this, R.id.divider_fold, R.color.div_001);
    }

    @Override
    protected final boolean isCollapsible() {
        return false;
    }
}
