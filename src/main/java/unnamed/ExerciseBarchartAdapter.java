/*
 * Supplies the bars of an exercise statistics chart, one view per day or per week counted from the
 * chart's creation date. For each position it works out the date and asks the chart's delegate for
 * the top and bottom values. It scales those values to pixel heights, builds a date label and
 * marks the item whose date matches the chart's selected day or week. Most chart state is read
 * through static accessors on ExerciseStatisticsBarchartView, and the current time comes from
 * SharedDataCache.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.vallenix.android.s.exercisestatistics.ExerciseStatisticsBarchartView;

public final class ExerciseBarchartAdapter extends BaseAdapter {
    final ExerciseStatisticsBarchartView barchartView;
    private Context context;

    public ExerciseBarchartAdapter(ExerciseStatisticsBarchartView exerciseStatisticsBarchartView, Context context) {
        this.barchartView = exerciseStatisticsBarchartView;
        this.context = context;
    }

    @Override
    public final int getCount() {
        Logger.debug(this);
        // The count is derived from today's date by the server clock, not from a stored list, and
        // is recomputed on every call.
        return ExerciseStatisticsBarchartView.getDistanceToCreateDate(this.barchartView, DateUtils.toDate(SharedDataCache.getInstance().getServerTime()));
    }

    @Override
    public final Object getItem(int i) {
        return Integer.valueOf(i);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        String label;
        // Position i is the creation date plus i steps of getStepTime days. With a step of 7 and i
        // = 3, the date is 21 days after creation.
        int date = DateUtils.plusDays(ExerciseStatisticsBarchartView.getCreateDate(this.barchartView), this.barchartView.getStepTime() * i);
        // In week mode, move back to the Monday of that week
        if (!ExerciseStatisticsBarchartView.isDayMode(this.barchartView)) {
            // The label and selection checks below compare against this Monday date.
            while (!DateUtils.isMonday(date)) {
                date = DateUtils.minusDays(date, 1);
            }
        }
        ExerciseBarchartItemView exerciseBarchartItemView = new ExerciseBarchartItemView(this.context);
        exerciseBarchartItemView.setDate(date);
        exerciseBarchartItemView.setWidth(this.barchartView.getItemWidth());
        int topValue = this.barchartView.delegate.getTopValue(date, Boolean.valueOf(ExerciseStatisticsBarchartView.isDayMode(this.barchartView)));
        int bottomValue = this.barchartView.delegate.getBottomValue(date, Boolean.valueOf(ExerciseStatisticsBarchartView.isDayMode(this.barchartView)));
        // The top segment is the part of topValue above bottomValue. Both segments are scaled by
        // the chart's bar scale, so top 30, bottom 10 and scale 2 give heights 40 and 20.
        int topHeight = (int) ((topValue - bottomValue) * ExerciseStatisticsBarchartView.getBarScale(this.barchartView));
        int bottomHeight = (int) (bottomValue * ExerciseStatisticsBarchartView.getBarScale(this.barchartView));
        int barchartHeight = (int) (ExerciseStatisticsBarchartView.getBarchartHeight(this.barchartView) * 0.9);
        // If the stack is taller than 90% of the chart height, both parts are rescaled to share
        // that cap in proportion. With a cap of 180, top 30 and bottom 10, the heights become 120
        // and 60.
        if (topHeight + bottomHeight > barchartHeight) {
            topHeight = (int) ((float) barchartHeight * (topValue - bottomValue) / topValue);
            bottomHeight = (int) ((float) barchartHeight * bottomValue / topValue);
        }
        exerciseBarchartItemView.setTopBarchartHeight(topHeight);
        exerciseBarchartItemView.setBottomBarchartHeight(bottomHeight);
        ExerciseStatisticsBarchartView exerciseStatisticsBarchartView = this.barchartView;
        // Day labels use fixed words for today and yesterday, judged by server date, and another
        // for Mondays. Any other day shows month/day, such as 3/7.
        if (exerciseStatisticsBarchartView.dayMode) {
            int today = DateUtils.toDate(SharedDataCache.getInstance().getServerTime());
            if (date == today) {
                label = "今天";
            } else {
                int yesterday = DateUtils.minusDays(DateUtils.toDate(SharedDataCache.getInstance().getServerTime()), 1);
                if (date == yesterday) {
                    label = "昨天";
                } else if (DateUtils.isMonday(date)) {
                    label = "周一";
                } else {
                    label = DateUtils.getMonth(date) + "/" + DateUtils.getDay(date);
                }
            }
        } else {
            // Week labels: the first valid date gets one fixed label and the week seven days
            // earlier gets another. Every other week shows a range from its Monday to six days
            // later, such as 3/4-3/10.
            int firstValidDate = exerciseStatisticsBarchartView.getFirstValidDate();
            if (firstValidDate == date) {
                label = "本周";
            } else if (date == DateUtils.minusDays(firstValidDate, 7)) {
                label = "上周";
            } else {
                String weekStart = DateUtils.getMonth(date) + "/" + DateUtils.getDay(date);
                int weekEnd = DateUtils.plusDays(date, 6);
                label = weekStart + "-" + DateUtils.getMonth(weekEnd) + "/" + DateUtils.getDay(weekEnd);
            }
        }
        exerciseBarchartItemView.setText(label);
        // Selection is by date equality, using the day date in day mode and the week date
        // otherwise. The matching view is registered with the chart.
        int selectedDate = ExerciseStatisticsBarchartView.isDayMode(this.barchartView) ? ExerciseStatisticsBarchartView.getDayDate(this.barchartView) : ExerciseStatisticsBarchartView.getWeekDate(this.barchartView);
        exerciseBarchartItemView.updateSelectedStyle(date == selectedDate);
        if (date == selectedDate) {
            ExerciseStatisticsBarchartView.setSelectedItem(this.barchartView, exerciseBarchartItemView);
        }
        return exerciseBarchartItemView;
    }
}
