/*
 * A report stat row showing a label, an animated integer value and a unit. initView inflates the
 * row layout, fills the @ViewId fields and sets the label and unit text from the ReportStatItem
 * attributes. setValue animates the number, applyTheme colours the three texts, and getMagic or
 * getMagics hand the number view to a parent for its animation.
 */
package com.vallenix.android.s.ui.report;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.vallenix.android.common.ui.container.FbRelativeLayout;
import com.vallenix.android.common.ui.magic.MagicIntView;

import info.o2147.zfd903g.R;

import unnamed.Magic;
import unnamed.StyleableIds;
import unnamed.ViewId;
import unnamed.ViewInjector;

// 练习统计项：标签、数值与单位
public class UserReportExerciseStatItemView extends FbRelativeLayout {
    public UserReportExerciseStatItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public UserReportExerciseStatItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserReportExerciseStatItemView(Context context) {
        super(context);
    }
    
    @Override
    protected final void initView(final Context context, LayoutInflater layoutInflater, AttributeSet attrs) {
        super.initView(context, layoutInflater, attrs);

        layoutInflater.inflate(R.layout.view_user_report_exercise_stat_item, this, true);
        
        // The label and unit fields are read just below, so the inflate and the injection must run
        // first.
        ViewInjector.injectViews(this, this);
        
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
        		StyleableIds.ReportStatItem, 0, 0);
        // Attribute index 0 supplies the label text and index 1 the unit text.
        labelView.setText(typedArray.getString(0));
        unitView.setText(typedArray.getString(1));
        typedArray.recycle();
    }

    @ViewId(value = R.id.text_content)
    private MagicIntView contentView;
    
    @ViewId(value = R.id.text_label)
    private TextView labelView;
    
    @ViewId(value = R.id.text_unit)
    public TextView unitView;

    public final void setValue(int animateValue) {
        contentView.animateToValue(animateValue, false);
    }

    @Override
    public final void applyTheme() {
    	super.applyTheme();
    	// The label and the unit share one colour; the value uses a separate stat colour.
    	getThemePlugin().applyTextColor(labelView, R.color.text_user_report_stat_label);
    	getThemePlugin().applyTextColor(unitView, R.color.text_user_report_stat_label);
    	getThemePlugin().applyTextColor(contentView, R.color.text_user_report_stat);
    }
    
	/**
	 * Both accessors expose only the animated number view; UserReportForecastView uses getMagic
	 * for each of its stat items.
	 */
	public Magic[] getMagics() {
		return new Magic[] { contentView };
	}

	public Magic getMagic() {
		return contentView;
	}
	
}
