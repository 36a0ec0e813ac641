/*
 * Shows one report statistic as a label, an animated number and a unit, stacked vertically and
 * centered. The label and unit come from the first two attributes of the ReportStatItem styleable
 * set at inflation. setContent puts an integer into the MagicIntView, and setTexts puts text there
 * instead; both then replace the unit.
 */
package com.vallenix.android.s.ui.report;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.common.ui.magic.MagicIntView;

import info.o2147.zfd903g.R;

import unnamed.StyleableIds;
import unnamed.ViewId;
import unnamed.ViewInjector;

public class ExerciseReportStatItemView extends FbLinearLayout {
    @ViewId(R.id.text_label)
    private TextView labelText;
    @ViewId(R.id.text_content)
    private MagicIntView contentView;
    @ViewId(R.id.text_unit)
    private TextView unitText;

    public ExerciseReportStatItemView(final Context context, final AttributeSet attrs,
                                      final int defStyle) {
        super(context, attrs, defStyle);
    }

    public ExerciseReportStatItemView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public ExerciseReportStatItemView(final Context context) {
        super(context);
    }

    @Override
    protected final void initView(final Context context, final LayoutInflater inflater, final AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        inflater.inflate(R.layout.view_exercise_report_stat_item, this, true);
        ViewInjector.injectViews(this, this);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        // Index 0 holds the label and index 1 the unit. A missing attribute yields null, which
        // leaves that text empty.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.ReportStatItem, 0, 0);
        labelText.setText(a.getString(0));
        unitText.setText(a.getString(1));
        a.recycle();
    }

    /**
     * The unit argument always replaces the one from XML, so passing null clears it.
     */
    public final void setContent(final int content, final String unit) {
        contentView.setValue(content);
        setUnit(unit);
    }

    /**
     * Sets the number view's text directly instead of going through setValue.
     */
    public final void setTexts(final String content, final String unit) {
        contentView.setText(content);
        setUnit(unit);
    }

    private void setUnit(final String unit) {
        unitText.setText(unit);
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        getThemePlugin().applyTextColor(labelText, R.color.text_exercise_report_stat_label);
        getThemePlugin().applyTextColor(unitText, R.color.text_exercise_report_stat);
        getThemePlugin().applyTextColor(contentView, R.color.text_exercise_report_stat);
    }
}
