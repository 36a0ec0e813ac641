/*
 * A header block showing when a report was created and what it is called. setReport picks the
 * label wording for the kind of report and fills both values from the ExerciseReport. The views
 * are bound by ViewInjector after the layout is inflated in initView.
 */
package com.vallenix.android.s.ui.report;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.uni.data.exercise.ExerciseReport;

import info.o2147.zfd903g.R;

import unnamed.CourseManager;
import unnamed.DateUtils;
import unnamed.DensityUtils;
import unnamed.ViewId;
import unnamed.ViewInjector;

public class ReportTitleView extends FbLinearLayout {

    @ViewId(R.id.label_time)
    protected TextView timeLabel;
    @ViewId(R.id.text_time)
    protected TextView timeText;
    @ViewId(R.id.label_title)
    protected TextView titleLabel;
    @ViewId(R.id.text_title)
    protected TextView titleText;

    public ReportTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ReportTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReportTitleView(Context context) {
        super(context);
    }

    @Override
    protected void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        inflater.inflate(R.layout.view_report_title, this);
        setOrientation(VERTICAL);
        // Gives 10dp of side padding and none at top or bottom.
        int padding = DensityUtils.dpToPx(10);
        setPadding(padding, 0, padding, 0);
        // This must follow inflation so the @ViewId fields find the inflated children.
        ViewInjector.injectViews(this, this);
    }

    public final void setReport(int courseId, ExerciseReport report, boolean submitPaper) {
        // When submitPaper is set, the labels read completion time and assignment name, whatever
        // the course. Otherwise a sprint course, checked through CourseManager, reads submission
        // time and exercise type, and any other course reads practice time and practice name.
        if (submitPaper) {
            timeLabel.setText("完成时间：");
            titleLabel.setText("作业名称：");
        } else {
            if (CourseManager.getInstance().isSprintCourse(courseId)) {
                timeLabel.setText("交卷时间：");
                titleLabel.setText("练习类型：");
            } else {
                timeLabel.setText("练习时间：");
                titleLabel.setText("练习名称：");
            }
        }
        // report must be non-null; its created time is formatted by DateUtils.
        timeText.setText(DateUtils.formatDateTime(report.getCreatedTime()));
        titleText.setText(report.getName());
    }

    @Override
    public void applyTheme() {
        final ThemePlugin themePlugin = ThemePlugin.getInstance();
        // All four texts share text_018 on the bg_102 background.
        themePlugin.applyAltBackground(this, R.color.bg_102);
        themePlugin.applyTextColor(timeLabel, R.color.text_018);
        themePlugin.applyTextColor(titleLabel, R.color.text_018);
        themePlugin.applyTextColor(timeText, R.color.text_018);
        themePlugin.applyTextColor(titleText, R.color.text_018);
    }
}
