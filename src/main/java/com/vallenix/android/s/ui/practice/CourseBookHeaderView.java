/*
 * A header row that names a course, adds its textbook's name when there is one, and opens the
 * phase's textbook setting screen on tap. bind sets the text and installs the click listener, or
 * removes it for a null course, so taps do nothing before bind. setExpanded toggles only the inner
 * text, which leaves this container in the list. applyTheme recolors the text.
 */
package com.vallenix.android.s.ui.practice;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.s.activity.practice.ChuZhongCourseBookSettingActivity;
import com.vallenix.android.s.activity.practice.GaoZhongCourseBookSettingActivity;
import com.vallenix.android.s.data.Course;
import com.vallenix.android.s.data.practice.KeypointTree;

import info.o2147.zfd903g.R;

import unnamed.ScreenDimens;

/**
 * The line above a textbook course's keypoints naming the course and its textbook (the keypoint
 * tree). Folded, it keeps its place in the list but shows nothing. A tap opens the textbook choice of the
 * course's phase.
 */
public class CourseBookHeaderView extends FbLinearLayout {
    private TextView textView;

    public CourseBookHeaderView(Context context) {
        super(context);
    }

    public CourseBookHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        setOrientation(VERTICAL);
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        int margin = ScreenDimens.marginNormal;
        textView.setPadding(margin, margin, margin, margin);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void bind(final Course course, final KeypointTree book) {
        String courseName = course == null ? "" : course.getName();
        String bookName = book == null ? "" : book.getName();
        // For example, course "Math" with book "Vol 1" reads "Math · Vol 1". A null or nameless
        // book shows just the course name. A null course with a named book shows " · Vol 1".
        textView.setText(bookName == null || bookName.length() == 0 ? courseName : courseName + " · " + bookName);
        setOnClickListener(course == null ? null : new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Phase id 2 opens GaoZhongCourseBookSettingActivity and any other id opens
                // ChuZhongCourseBookSettingActivity. The tree id is -1 when no book was bound.
                getContext().startActivity(new Intent(getContext(), course.getPhaseId() == 2 ? GaoZhongCourseBookSettingActivity.class
                        : ChuZhongCourseBookSettingActivity.class).putExtra("course", course.writeJson())
                        .putExtra("keypoint_tree_id", book == null ? -1 : book.getId()));
            }
        });
    }

    public void setExpanded(boolean expanded) {
        textView.setVisibility(expanded ? VISIBLE : GONE);
    }

    @Override
    public void applyTheme() {
        super.applyTheme();
        getThemePlugin().applyTextColor(textView, R.color.text_content);
    }
}
