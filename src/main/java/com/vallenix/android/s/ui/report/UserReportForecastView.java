/*
 * The forecast section of the user report: forecast score, rank against the total count, top
 * forecast, the trend and distribution graphs with their axes, the exercise block and three stat
 * rows. initView inflates the layout, sets vertical orientation and fills the @ViewId fields
 * through ViewInjector. applyTheme colours the containers and texts of this section and passes the
 * exercise block to that block's own applyTheme. getMagics gathers every animated child, including
 * those of the exercise block, into one array for a caller to run.
 */
package com.vallenix.android.s.ui.report;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallenix.android.common.ui.container.FbLinearLayout;
import com.vallenix.android.common.ui.magic.MagicIntView;

import info.o2147.zfd903g.R;

import unnamed.Magic;
import unnamed.ViewId;
import unnamed.ViewInjector;

public class UserReportForecastView extends FbLinearLayout {
	public UserReportForecastView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public UserReportForecastView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public UserReportForecastView(Context context) {
		super(context);
	}

	@Override
	protected final void initView(final Context context, LayoutInflater layoutInflater,
			AttributeSet attrs) {
		super.initView(context, layoutInflater, attrs);
		layoutInflater.inflate(R.layout.view_user_report_forecast, this, true);
		setOrientation(VERTICAL);
		
		// All the public @ViewId fields below are read by applyTheme and getMagics, so those
		// methods rely on the injection done here.
		ViewInjector.injectViews(this, this);
	}
	
	// 无预测分时显示的文字
	@ViewId(value = R.id.text_forecast_empty)
	public TextView forecastEmptyView;
	@ViewId(value = R.id.container_forecast_not_empty)
	public ViewGroup forecastContainer;
	
    @ViewId(value = R.id.text_fen)
    public TextView fenView;
    
    @ViewId(value = R.id.container_graph_dist)
	public View graphDistContainer;
    
    // 预测分
    @ViewId(value = R.id.text_forecast)
    public MagicIntView forecastView;
    
    // 我的排名
    @ViewId(value = R.id.text_my_rank)
    public MagicIntView rankView;
    
    // 总人数
    @ViewId(value = R.id.text_total_count)
    public MagicIntView totalCountView;
    
    // 最高预测分
    @ViewId(value = R.id.text_max_forecast)
    public MagicIntView maxForecastView;
    
    // 去年最高分
    @ViewId(value = R.id.max_score_last_year)
    public TextView maxScoreLastYearView;
    
    // 去年最高完成
    @ViewId(value = R.id.max_done_last_year)
    public TextView maxDoneLastYearView;
    
    // 趋势图
    @ViewId(value = R.id.trend_view)
    public ReportTrendView trendView;
    
    // 趋势坐标
    @ViewId(value = R.id.trend_axis)
    public ReportImageAxis trendAxis;
    
    // 分布图
    @ViewId(value = R.id.dist_view)
    public ReportDistView distView;
    
    // 分布坐标
    @ViewId(value = R.id.dist_axis)
    public ReportImageAxis distAxis;

    // 答题情况
    @ViewId(value = R.id.user_report_exercise_view)
    public UserReportExerciseView exerciseView;
    
    // 答题时长
    @ViewId(value = R.id.stat_item_answer_time)
    public UserReportExerciseStatItemView answerTimeStatItem;
    
    // 签到
    @ViewId(value = R.id.stat_item_checkin_count)
    public UserReportExerciseStatItemView checkinCountStatItem;
    
    // 练习数量
    @ViewId(value = R.id.stat_item_exercise_count)
    public UserReportExerciseStatItemView exerciseCountStatItem;
    
    @Override
    public final void applyTheme() {
    	super.applyTheme();
    	
    	getThemePlugin().applyAltBackgroundToChild(this, R.id.container_forecast, R.color.bg_101);
    	getThemePlugin().applyTextColor(forecastEmptyView, R.color.text_016);
    	getThemePlugin().applyTextColorToChild(this, R.id.text_label_forecast, R.color.text_016);
    	getThemePlugin().applyTextColor(forecastView, R.color.text_016);
    	getThemePlugin().applyTextColorToChild(this, R.id.text_fen, R.color.text_016);
    	getThemePlugin().applyAltBackgroundToChild(this, R.id.container_forecast_rank, R.color.bg_report_forecast_rank);
    	getThemePlugin().applyTextColorToChild(this, R.id.text_max_forecast_label, R.color.text_report_forecast_rank_label);
    	getThemePlugin().applyTextColor(maxForecastView, R.color.text_report_forecast_rank);
    	getThemePlugin().applyTextColorToChild(this, R.id.text_rank_label, R.color.text_report_forecast_rank_label);
    	getThemePlugin().applyTextColor(rankView, R.color.text_report_forecast_rank);
    	getThemePlugin().applyTextColorToChild(this, R.id.text_rank_sep, R.color.text_report_forecast_rank);
    	getThemePlugin().applyTextColor(totalCountView, R.color.text_report_forecast_rank);
    	
    	// The cast picks the applyAltBackground overload that takes a View, for these two plain
    	// text views.
    	getThemePlugin().applyAltBackground((View) maxScoreLastYearView, R.color.bg_report_forecast_rank);
    	getThemePlugin().applyTextColor(maxScoreLastYearView, R.color.max_score_last_year);
    	getThemePlugin().applyAltBackground((View) maxDoneLastYearView, R.color.bg_report_forecast_rank);
    	getThemePlugin().applyTextColor(maxDoneLastYearView, R.color.max_score_last_year);
    	
    	getThemePlugin().applyAltBackgroundToChild(this, R.id.container_graph_trend, R.color.bg_report_graph_trend);
    	getThemePlugin().applyTextColorToChild(this, R.id.text_trend_label, R.color.text_report_graph_label);
    	getThemePlugin().applyAltBackgroundToChild(this, R.id.container_graph_dist, R.color.bg_report_graph_dist);
    	getThemePlugin().applyTextColorToChild(this, R.id.text_dist_label, R.color.text_report_graph_label);
    	
    	getThemePlugin().applyAltBackgroundToChild(this, R.id.container_exercise_stat, R.color.bg_report_stat);
    	// The colours of the exercise block are set by its own applyTheme rather than by id from
    	// here.
    	exerciseView.applyTheme();
    }
    
	public Magic[] getMagics() {
    	// Nine entries: four number views, the trend and distribution views, and the number view
    	// of each of the three stat rows.
    	Magic[] magics = new Magic[] { forecastView, maxForecastView, rankView, totalCountView, trendView, distView,
    			answerTimeStatItem.getMagic(), checkinCountStatItem.getMagic(), exerciseCountStatItem.getMagic()
    			};

    	Magic[] exMagics = exerciseView.getMagics();
    	// Appends the exercise block after this view's own entries: with 9 here and 5 from
    	// getMagics, the result holds 14, and the exercise entries sit at indices 9 to 13.
    	Magic[] newMagics = new Magic[magics.length + exMagics.length];
    	System.arraycopy(magics, 0, newMagics, 0, magics.length);
    	System.arraycopy(exMagics, 0, newMagics, magics.length, exMagics.length);
		return newMagics;
	}
}
