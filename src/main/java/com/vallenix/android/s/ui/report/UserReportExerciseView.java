/*
 * A vertical block of answer statistics: answer count, total count, correct rate, rank and maximum
 * answer count, each an animated MagicIntView. initView inflates the layout, sets the orientation
 * and fills the @ViewId fields through ViewInjector. applyTheme sets the background of two
 * containers and the colours of the numbers and their labels. getMagics returns the five number
 * views, which UserReportForecastView appends to its own list of animations.
 */
package com.vallenix.android.s.ui.report;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.common.ui.magic.MagicIntView;

import info.o2147.zfd903g.R;

import unnamed.Magic;
import unnamed.ViewId;
import unnamed.ViewInjector;

// 答题情况
public class UserReportExerciseView extends FbLinearLayout {
	public UserReportExerciseView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public UserReportExerciseView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public UserReportExerciseView(Context context) {
		super(context);
	}
	
	@Override
	protected final void initView(final Context context, LayoutInflater layoutInflater,
			AttributeSet attrs) {
		super.initView(context, layoutInflater, attrs);
		layoutInflater.inflate(R.layout.view_user_report_exercise, this, true);
		// The orientation is set after the inflate, so the XML of the inflated layout cannot
		// override it.
		setOrientation(VERTICAL);
		
		// Fills the @ViewId fields below from the inflated layout; until this runs, those fields
		// are not set.
		ViewInjector.injectViews(this, this);
	}

    // 答题数
    @ViewId(value = R.id.text_answer_count)
    public MagicIntView answerCountView;
    
    // 总人数
    @ViewId(value = R.id.text_total_count)
    public MagicIntView totalCountView;
    
    // 正确率
    @ViewId(value = R.id.text_correct_rate)
    public MagicIntView correctRateView;
    
    // 我的排名
    @ViewId(value = R.id.text_my_rank)
    public MagicIntView rankView;
    
    // 最高答题数
    @ViewId(value = R.id.text_max_answer_count)
    public MagicIntView maxAnswerCountView;
    
	@Override
    public final void applyTheme() {
    	super.applyTheme();
    	// Two container backgrounds are set by view id, because neither container is held in a
    	// field.
    	getThemePlugin().applyAltBackgroundToChild(this, R.id.container_answer_correct_rate, R.color.bg_101);
    	getThemePlugin().applyAltBackgroundToChild(this, R.id.question_count_container, R.color.bg_report_forecast_rank);
    	// The answer count and the correct rate use text_016, while the rank, total and maximum
    	// counts use the rank colour that matches the rank container background.
    	getThemePlugin().applyTextColor(answerCountView, R.color.text_016);
    	getThemePlugin().applyTextColor(rankView, R.color.text_report_forecast_rank);
    	getThemePlugin().applyTextColor(totalCountView, R.color.text_report_forecast_rank);
    	getThemePlugin().applyTextColor(maxAnswerCountView, R.color.text_report_forecast_rank);
    	getThemePlugin().applyTextColor(correctRateView, R.color.text_016);
    	
    	// Labels, separators and units are not held in fields, so they are found by id under this
    	// view.
    	getThemePlugin().applyTextColorToChild(this, R.id.text_rank_label, R.color.text_report_forecast_rank_label);
    	getThemePlugin().applyTextColorToChild(this, R.id.text_rank_sep, R.color.text_report_forecast_rank);
    	getThemePlugin().applyTextColorToChild(this, R.id.text_correct_rate_label, R.color.text_016);
    	getThemePlugin().applyTextColorToChild(this, R.id.text_correct_rate_unit, R.color.text_016);
    	getThemePlugin().applyTextColorToChild(this, R.id.text_answer_count_label, R.color.text_016);
    	getThemePlugin().applyTextColorToChild(this, R.id.text_answer_count_unit, R.color.text_016);
    	getThemePlugin().applyTextColorToChild(this, R.id.text_max_answer_count_label, R.color.text_report_forecast_rank_label);
    }
	
	/**
	 * Builds a new array of the five number views on each call.
	 */
	public Magic[] getMagics() {
		return new Magic[] { answerCountView, maxAnswerCountView, rankView, totalCountView, correctRateView
			};
	}
}
