package com.vallenix.android.s.ui.practice;

import android.content.Context;
import android.util.AttributeSet;

import com.vallenix.android.uni.ui.treeview.TreeLevelIndicator;

/**
 * The level guide in front of a course keypoint row; the adapter sets its state per row.
 */
public class KeypointTreeLevelIndicator extends TreeLevelIndicator {

    public KeypointTreeLevelIndicator(Context context) {
        super(context);
    }

    public KeypointTreeLevelIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setState(int level, boolean lastSibling, boolean closed, boolean hasParent, boolean highlight) {
        bind(level, lastSibling, closed, hasParent, highlight);
    }
}
