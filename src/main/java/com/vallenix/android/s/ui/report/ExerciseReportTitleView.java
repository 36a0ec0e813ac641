/*
 * Compact variant of ReportTitleView for exercise reports. After the parent inflates the view, the
 * two labels and two values are shrunk to 12 dip. Its theme sets the background and one shared
 * text color for all four views through the ThemePlugin singleton.
 */
package com.vallenix.android.s.ui.report;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;

import com.vallenix.android.common.theme.ThemePlugin;

import info.o2147.zfd903g.R;

public class ExerciseReportTitleView extends ReportTitleView {

    public ExerciseReportTitleView(final Context context) {
        super(context);
    }

    public ExerciseReportTitleView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public ExerciseReportTitleView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected final void initView(final Context context, final LayoutInflater inflater,
                                    final AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        // These views come from the parent, so super.initView must run first.
        titleLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        timeLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        timeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
    }

    @Override
    public final void applyTheme() {
        ThemePlugin theme = ThemePlugin.getInstance();
        theme.applyAltBackground(this, R.color.bg_002);
        theme.applyTextColor(timeLabel, R.color.text_038);
        theme.applyTextColor(titleLabel, R.color.text_038);
        theme.applyTextColor(timeText, R.color.text_038);
        theme.applyTextColor(titleText, R.color.text_038);
    }
}
