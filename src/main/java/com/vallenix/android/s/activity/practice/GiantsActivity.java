/*
 * Shows a tree of keypoints for a course or subject. onCreate starts a loader that fetches the
 * keypoints, stores them in the keypoints field and binds a tree adapter. Taps on the tree go to
 * itemListener, which may start an exercise.
 */
package com.vallenix.android.s.activity.practice;

import android.os.Bundle;

import com.vallenix.android.s.data.keypoint.Keypoint;
import com.vallenix.android.uni.activity.base.CourseOrSubjectActivity;
import com.vallenix.android.uni.ui.treeview.TreeViewList;

import info.o2147.zfd903g.R;

import java.util.List;

import unnamed.IntentHandler;
import unnamed.KeypointClickListener;
import unnamed.ViewId;

public class GiantsActivity extends CourseOrSubjectActivity implements IntentHandler {

    @ViewId(value = R.id.tree_view)
    TreeViewList treeView;

    /**
     * Passed to the tree adapter built by the loader, so keypoint taps reach this listener.
     */
    KeypointClickListener itemListener = new GiantsKeypointClickListener(this);
    List<Keypoint> keypoints;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved state is passed as the loader's arguments.
        getSupportLoaderManager().initLoader(4, savedInstanceState, new GiantsKeypointLoader(this));
    }

    @Override
    public final String getActivityName() {
        return "ComprehensiveQuestionsView";
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.practice_activity_giants;
    }
}
