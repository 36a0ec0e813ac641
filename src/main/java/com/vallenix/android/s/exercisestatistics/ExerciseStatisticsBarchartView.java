/*
 * Shows exercise statistics as a horizontally scrolling gallery of bars, one per day or one per
 * week, with a summary line for the selected period. Values, titles and load notifications come
 * from an ExerciseBarchartDataSource delegate, which must be set before the gallery reports a
 * selection or setDayMode runs. The view keeps a separate selected date for day mode and for week
 * mode. setDayMode derives a pixels-per-unit bar scale from the largest value over the last 30
 * periods, and selection callbacks do nothing until that scale is set. The static accessors expose
 * private fields and methods by view instance.
 */
package com.vallenix.android.s.exercisestatistics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.vallenix.android.common.ui.container.FbLinearLayout;

import info.o2147.zfd903g.R;

import unnamed.DateUtils;
import unnamed.DensityUtils;
import unnamed.ExerciseBarchartAdapter;
import unnamed.ExerciseBarchartDataSource;
import unnamed.ExerciseBarchartItemView;
import unnamed.Logger;
import unnamed.SharedDataCache;
import unnamed.UserLogic;
import unnamed.ViewId;
import unnamed.ViewInjector;
import unnamed.ViewRecycleListener;

import us.feras.ecogallery.EcoGallery;

public class ExerciseStatisticsBarchartView extends FbLinearLayout {

    @ViewId(R.id.gallery)
    protected EcoGallery gallery;
    @ViewId(R.id.summary_info_view)
    protected TextView summaryInfoView;
    @ViewId(R.id.barchart_container)
    protected View barchartContainer;
    @ViewId(R.id.barchart_bottom)
    protected View barchartBottom;
    @ViewId(R.id.view_up_shadow_left)
    protected View upShadowLeft;
    @ViewId(R.id.view_up_shadow_right)
    protected View upShadowRight;
    @ViewId(R.id.view_up_arrow)
    protected View upArrow;
    @ViewId(R.id.divider_top)
    protected View dividerTop;
    @ViewId(R.id.divider_bottom)
    protected View dividerBottom;

    /**
     * Sentinel meaning the bar scale has not been computed yet; selection handling is skipped
     * while barScale holds it.
     */
    private final float unsetScale = -1.0f;
    /**
     * Number of periods scanned back from the first valid date when looking for the tallest bar.
     */
    private final int pageCount = 30;
    /**
     * Floor for the value the bar scale is based on, so small counts don't stretch to fill the
     * chart; day mode uses 70 and week mode uses 105.
     */
    protected final int dayMaxThreshold = 70;
    protected final int weekMaxThreshold = 105;
    private ExerciseBarchartAdapter adapter;
    public boolean dayMode;
    /**
     * Pixels per unit of top value: 0.7 of the bar area height divided by the larger of the
     * 30-period maximum and the mode's threshold.
     */
    private float barScale = unsetScale;
    /**
     * Account creation date in DateUtils.getDate form; gallery positions are counted from it.
     */
    private int createDate;
    /**
     * Last selected date in day mode; weekDate holds the week-mode one, and each keeps its value
     * while the other mode is shown.
     */
    int dayDate;
    int weekDate;
    ExerciseBarchartItemView selectedItem;
    /**
     * Set by the first selection after onRecycleAll, so delegate.reload runs once per batch;
     * onRecycleAll clears it and calls clearCache.
     */
    boolean delegateNotified = false;

    public ExerciseBarchartDataSource delegate = null;


    public ExerciseStatisticsBarchartView(Context context) {
        super(context);
    }

    public ExerciseStatisticsBarchartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExerciseStatisticsBarchartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Inflates and injects the child views, then seeds both selected dates with their mode's first
     * valid date before wiring the gallery.
     */
    @Override
    protected final void initView(Context context, LayoutInflater inflater, AttributeSet attrs) {
        super.initView(context, inflater, attrs);
        inflater.inflate(R.layout.discovery_view_exercise_statistics_barchart, this, true);
        ViewInjector.injectViews(this, this);

        UserLogic.getInstance();
        createDate = DateUtils.getDate(UserLogic.getUser().getCreatedTime());

        // getFirstValidDate reads dayMode, so the flag is set to false to get the week start
        // first, and the view is left in day mode.
        dayMode = false;
        weekDate = getFirstValidDate();
        dayMode = true;
        dayDate = getFirstValidDate();

        selectedItem = null;
        adapter = new ExerciseBarchartAdapter(this, context);
        gallery.setAdapter(adapter);
        gallery.setUnselectedAlpha(1.0f);
        gallery.setOnItemSelectedListener(new ViewRecycleListener() {
            @Override
            public final void onRecycleView(View view, int position) {
                // Ignore selections until setDayMode has computed a scale.
                if (barScale == unsetScale) {
                    return;
                }
                ExerciseBarchartItemView item = (ExerciseBarchartItemView) view;
                if (item == null) {
                    return;
                }
                // Moves the selected style from the previous item to this one; selecting the same
                // item again leaves the styles alone.
                if (selectedItem != item) {
                    if (selectedItem != null) {
                        selectedItem.updateSelectedStyle(false);
                    }
                    item.updateSelectedStyle(true);
                    selectedItem = item;
                }
                int date = item.getDate();
                new StringBuilder("select date: ").append(date).append(" position: ").append(position);
                Logger.debug(this);
                updateSummary(date);
                // Only the current mode's remembered date is updated.
                if (dayMode) {
                    dayDate = date;
                } else {
                    weekDate = date;
                }
                if (!delegateNotified) {
                    delegateNotified = true;
                    delegate.reload();
                }
            }

            @Override
            public final void onRecycleAll() {
                // Asks the delegate to load the current mode's selected date; if reload was sent
                // since the last call, clearCache is then sent and the flag is reset.
                delegate.updateItem(dayMode ? dayDate : weekDate, dayMode);
                Logger.debug(this);
                if (delegateNotified) {
                    delegateNotified = false;
                    delegate.clearCache();
                }
            }
        });
    }

    /**
     * Bar area is 90% of the gallery height, and 0 until the gallery has been laid out.
     */
    private int getBarchartViewHeight() {
        return (int) (0.9 * gallery.getHeight());
    }

    private void updateSummary(int date) {
        String text = "";
        int top = delegate.getTopValue(date, dayMode);
        int bottom = delegate.getBottomValue(date, dayMode);
        // Rate is bottom as a rounded percentage of top: top 40 and bottom 30 give 75, and a top
        // of 0 gives 0 without dividing.
        int rate = top == 0 ? 0 : Math.round(100.0f * bottom / top);
        if (dayMode) {
            // An empty title selects the general string; otherwise the course string is used with
            // the title as its first argument.
            if (delegate.getTitle().isEmpty()) {
                text = getResources().getString(R.string.answer_count_statistics_day_info, top, rate);
            } else {
                text = getResources().getString(R.string.answer_count_statistics_course_day_info,
                delegate.getTitle(), top, rate);
            }
        } else {
            if (delegate.getTitle().isEmpty()) {
                text = getResources().getString(R.string.answer_count_statistics_week_info, top,
                rate);
            } else {
                text = getResources().getString(R.string.answer_count_statistics_course_week_info,
                delegate.getTitle(), top, rate);
            }
        }
        // Starts with large text and falls back to normal size when the measured text is at least
        // as wide as the view.
        DensityUtils.setTextSize(summaryInfoView, R.dimen.text_large);
        if (summaryInfoView.getPaint().measureText(text) >= summaryInfoView.getWidth()) {
            DensityUtils.setTextSize(summaryInfoView, R.dimen.text_normal);
        }
        summaryInfoView.setText(text);
    }

    /**
     * Switching mode resets the scale so it is recomputed below; the summary and the adapter are
     * refreshed on every call.
     */
    public final void setDayMode(boolean mode) {
        if (mode != dayMode) {
            dayMode = mode;
            barScale = unsetScale;
        }
        updateSummary(dayMode ? dayDate : weekDate);
        adapter.notifyDataSetChanged();
        // Recompute the bar scale only when it is unset or still based on the default threshold
        if (barScale == unsetScale || barScale == 0.7f * getBarchartViewHeight() / getMaxThreshold()) {
            // Gallery position is the period distance from the creation date minus one, for a
            // zero-based index: a day 10 days after creation gives distance 11 and position 10.
            int position = computeDistanceToCreateDate(dayMode ? dayDate : weekDate) - 1;
            Logger.debug(this);
            gallery.setSelection(position);

            // Takes the largest top value over 30 periods, starting at the first valid date and
            // stepping back one period at a time.
            int maxValue = 0;
            int temp = getFirstValidDate();
            for (int i = 0; i < pageCount; i++) {
                int count = delegate.getTopValue(temp, dayMode);
                if (maxValue < count) {
                    maxValue = count;
                }
                temp = DateUtils.minusDays(temp, getStepTime());
            }

            // Clamps the maximum up to the threshold: in day mode a maximum of 40 becomes 70, so a
            // 500 px bar area gives 0.7 * 500 / 70 = 5 px per unit.
            int maxThreshold = getMaxThreshold();
            if (maxValue < maxThreshold) {
                maxValue = maxThreshold;
            }
            barScale = 0.7f * getBarchartViewHeight() / maxValue;
        }
    }

    public void setDelegate(ExerciseBarchartDataSource source) {
        delegate = source;
    }

    public int getItemWidth() {
        return dayMode ? getResources().getDimensionPixelSize(R.dimen.barchart_day_width)
        : getResources().getDimensionPixelSize(R.dimen.barchart_week_width);
    }

    /**
     * Returns the server's current date in day mode; in week mode it steps back one day (86400000
     * ms) at a time until DateUtils reports the first day of a week.
     */
    public int getFirstValidDate() {
        long serverTime = SharedDataCache.getInstance().getServerTime();
        if (!dayMode) {
            while (!DateUtils.isFirstDayOfWeek(DateUtils.getDate(serverTime))) {
                serverTime -= 86400000;
            }
        }
        return DateUtils.getDate(serverTime);
    }

    public int getSelectedDate() {
        return dayMode ? dayDate : weekDate;
    }

    /**
     * Days per period, used both to step dates back and to turn a day difference into a number of
     * periods.
     */
    public int getStepTime() {
        return dayMode ? 1 : 7;
    }

    protected int getMaxThreshold() {
        return dayMode ? dayMaxThreshold : weekMaxThreshold;
    }

    /**
     * Returns the 1-based number of periods from the creation date up to date, with both ends
     * counted.
     */
    private int computeDistanceToCreateDate(int date) {
        int startDate = createDate;
        int endDate = date;
        // In week mode both ends are moved back to their week start, so the difference is a whole
        // number of weeks.
        if (!dayMode) {
            while (!DateUtils.isFirstDayOfWeek(startDate)) {
                startDate = DateUtils.minusDays(startDate, 1);
            }
            while (!DateUtils.isFirstDayOfWeek(endDate)) {
                endDate = DateUtils.minusDays(endDate, 1);
            }
        }
        int size = DateUtils.daysBetween(startDate, endDate);
        // In week mode, week starts 21 days apart give 21 / 7 + 1 = 4; a date before creation
        // gives a negative size, and the result is forced to 1.
        int result = size / getStepTime() + 1;
        if (size < 0) {
            result = 1;
        } else {
            new StringBuilder("computeDistanceToCreateDate() date: ").append(date).append(" createdate: ")
                    .append(createDate).append(" size: ").append(size).append(" result: ").append(result);
            Logger.debug(this);
        }
        return result;
    }

    public static boolean isDayMode(ExerciseStatisticsBarchartView view) {
        return view.dayMode;
    }

    public static float getBarScale(ExerciseStatisticsBarchartView view) {
        return view.barScale;
    }

    public static int getCreateDate(ExerciseStatisticsBarchartView view) {
        return view.createDate;
    }

    public static int getDayDate(ExerciseStatisticsBarchartView view) {
        return view.dayDate;
    }

    public static int getWeekDate(ExerciseStatisticsBarchartView view) {
        return view.weekDate;
    }

    public static int getBarchartHeight(ExerciseStatisticsBarchartView view) {
        return view.getBarchartViewHeight();
    }

    public static int getDistanceToCreateDate(ExerciseStatisticsBarchartView view, int date) {
        return view.computeDistanceToCreateDate(date);
    }

    public static void setSelectedItem(ExerciseStatisticsBarchartView view, ExerciseBarchartItemView item) {
        view.selectedItem = item;
    }

    /**
     * Applies the theme's colors and drawables to the injected child views through the theme
     * plugin.
     */
    @Override
    public final void applyTheme() {
        super.applyTheme();
        getThemePlugin().applyBackground(barchartContainer, R.color.bg_answer_count_gallery);
        getThemePlugin().applyBackground(barchartBottom, R.color.bg_answer_count_stat);
        getThemePlugin().applyTextColor(summaryInfoView, R.color.text_013);
        getThemePlugin().applyBackground(upShadowLeft, R.drawable.answer_count_statistics_shadow);
        getThemePlugin().applyBackground(upShadowRight, R.drawable.answer_count_statistics_shadow);
        getThemePlugin().applyBackground(upArrow, R.drawable.answer_count_statistics_up_arrow);
        getThemePlugin().applyBackground(dividerTop, R.color.divider_answer_count);
        getThemePlugin().applyBackground(dividerBottom, R.drawable.slidingmenu_divider);
    }
}
