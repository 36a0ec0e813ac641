package com.vallenix.android.s.ui.practice;

import android.content.Context;
import android.util.AttributeSet;

import com.vallenix.android.s.ui.report.CapacityProgress;

/**
 * The capacity bar on a course keypoint row: CapacityProgress's segments, set per row by the
 * adapter through setCapacity.
 */
public class CourseKeypointTreeCapacityProgress extends CapacityProgress {

    public CourseKeypointTreeCapacityProgress(Context context) {
        super(context);
    }

    public CourseKeypointTreeCapacityProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
