package com.vallenix.android.s.ui.practice;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.vallenix.android.s.data.keypoint.Keypoint;

import java.util.ArrayList;
import java.util.List;

import info.o2147.zfd903g.R;

import unnamed.CourseKeypointTreeAdapter;
import unnamed.KeypointTreeDelegate;
import unnamed.Navigator;
import unnamed.ToastUtils;

/**
 * A practice view whose body is the course's keypoint tree. Subclasses add list headers, then
 * call initListView; refresh fills the tree with setKeypoints. Tapping a keypoint's practice box
 * starts an exercise on it, and a giant keypoint's browse box opens its questions; while the
 * subject has several courses (the previewed outline), either asks for 文科/理科 first.
 */
public abstract class PracticeCourseKeypointTreeView extends PracticeCourseBaseView {
    protected ListView keypointListView;
    protected CourseKeypointTreeAdapter treeAdapter;

    /**
     * Made in initListView, which runs from the constructor before field initializers would.
     */
    private KeypointTreeDelegate createTreeDelegate() {
        return new KeypointTreeDelegate() {
            @Override
            public int getCourseId() {
                return PracticeCourseKeypointTreeView.this.getCourseId();
            }

            @Override
            public void onPracticeChanged(Keypoint keypoint, boolean checked) {
                // The adapter checks the box of a keypoint without questions.
                if (keypoint == null) {
                    return;
                }
                if (courseContext.hasMultipleCourses()) {
                    courseContext.openChooseSubject();
                } else if (!checked) {
                    Navigator.startExercise(getContext(), getCourseId(), keypoint, 0);
                } else {
                    ToastUtils.show(R.string.tip_cant_exercise_for_outof_range);
                }
            }

            @Override
            public void onBrowseChanged(Keypoint keypoint, boolean checked) {
                if (keypoint != null && courseContext.hasMultipleCourses()) {
                    courseContext.openChooseSubject();
                } else if (keypoint != null && !checked) {
                    Navigator.startGiantSolution(getContext(), getCourseId(), keypoint, 0);
                }
            }

            @Override
            public boolean isAnswerCountVisible() {
                return true;
            }
        };
    }

    public PracticeCourseKeypointTreeView(Context context) {
        super(context);
    }

    public PracticeCourseKeypointTreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PracticeCourseKeypointTreeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void beforeInit(Context context) {
        keypointListView = new ListView(context);
        keypointListView.setDivider(null);
    }

    /**
     * Puts the list into the layout's R.id.container_keypoint_list (or this view when there is
     * none) and gives it the tree adapter. Headers must be added before this, as older ListViews
     * reject headers added after setAdapter.
     */
    protected final void initListView() {
        View container = findViewById(R.id.container_keypoint_list);
        ViewGroup parent = container instanceof ViewGroup ? (ViewGroup) container : this;
        parent.addView(keypointListView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        treeAdapter = new CourseKeypointTreeAdapter(getContext(), createTreeDelegate());
        keypointListView.setAdapter(treeAdapter);
    }

    /** Empties the tree before new keypoints are set. */
    protected final void resetTree() {
        if (treeAdapter != null) {
            treeAdapter.setKeypoints(new ArrayList<Keypoint>());
        }
    }

    protected final void setKeypoints(List<Keypoint> keypoints) {
        if (treeAdapter != null) {
            treeAdapter.setKeypoints(keypoints == null ? new ArrayList<Keypoint>() : keypoints);
            if (!isCollapsible()) {
                expandAll(treeAdapter.treeStateManager.getChildren(null));
            }
            treeAdapter.notifyDataSetChanged();
        }
    }

    private void expandAll(List<Integer> nodes) {
        for (Integer node : nodes) {
            treeAdapter.treeStateManager.expandDirectChildren(node);
            expandAll(treeAdapter.treeStateManager.getChildren(node));
        }
    }

    /** Whether tree nodes start folded; a view showing one keypoint's children opens them all. */
    protected boolean isCollapsible() {
        return true;
    }
}
