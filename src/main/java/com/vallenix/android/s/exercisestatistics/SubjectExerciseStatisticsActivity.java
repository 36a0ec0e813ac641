/*
 * Shows exercise statistics for one subject chosen through intent extras, using the shared bar
 * chart view. The chart gets its data from a data source that picks the entry matching subjectId
 * out of each period's statistics and passes the subject name as the title. The chart's reload and
 * clearCache notifications are turned into disabling and re-enabling refresh. initViews sets the
 * delegate and seeds the chart's selected date for the starting mode from the intent.
 */
package com.vallenix.android.s.exercisestatistics;

import android.view.View;

import com.vallenix.android.s.data.misc.ExerciseStatistics;
import com.vallenix.android.s.ui.misc.RegisterNowView;

import info.o2147.zfd903g.R;

import unnamed.DateUtils;
import unnamed.ExerciseBarchartDataSource;
import unnamed.SharedDataCache;
import unnamed.UserLogic;
import unnamed.ViewId;

public class SubjectExerciseStatisticsActivity extends BaseExerciseStatisticsActivity {

    @ViewId(R.id.register_place_hold)
    private RegisterNowView registerNowView;
    /**
     * Taken from the subject_id extra, or 0 when it is absent; statistics entries are matched
     * against it.
     */
    int subjectId;
    private ExerciseBarchartDataSource statisticsDelegate = new ExerciseBarchartDataSource() {
        @Override
        public final int getTopValue(int date, Boolean isDayMode) {
            ExerciseStatistics.SubjectStatisticsForOneUnit[] foroneunits = statistics
            .getStatistics(date, isDayMode);
            int value = 0;
            if (foroneunits != null) {
                for (ExerciseStatistics.SubjectStatisticsForOneUnit unit : foroneunits) {
                    if (unit.getSubjectId() == subjectId) {
                        value = unit.getAnswerCount();
                        break;
                    }
                }
            }
            return value;
        }

        @Override
        public final int getBottomValue(int date, Boolean isDayMode) {
            ExerciseStatistics.SubjectStatisticsForOneUnit[] foroneunits = statistics
            .getStatistics(date, isDayMode);
            int value = 0;
            if (foroneunits != null) {
                for (ExerciseStatistics.SubjectStatisticsForOneUnit unit : foroneunits) {
                    if (unit.getSubjectId() == subjectId) {
                        value = unit.getCorrectCount();
                        break;
                    }
                }
            }
            return value;
        }

        @Override
        public final void updateItem(int date, Boolean isDayMode) {
            loadData2(isDayMode.booleanValue(), date, false);
        }

        @Override
        public final String getTitle() {
            // A non-empty subject name makes the chart use the course summary strings.
            return getIntent().getStringExtra("subject_name");
        }

        @Override
        public final void reload() {
            // Refresh stays off from the first selection of a batch until clearCache turns it back
            // on.
            disableRefresh();
        }

        @Override
        public final void clearCache() {
            enableRefresh();
        }
    };

    @Override
    protected final void initViews() {
        super.initViews();
        subjectId = getIntent().getIntExtra("subject_id", 0);

        barChartView = (ExerciseStatisticsBarchartView) findViewById(R.id.view_barchart);
        // The delegate has to be in place before any chart selection or setDayMode call reaches
        // it.
        barChartView.setDelegate(statisticsDelegate);
        ExerciseStatisticsBarchartView barchart = barChartView;
        int today = getToday();
        // Replaces the date initView picked for the starting mode with the intent's date, so the
        // first setDayMode selects that period.
        if (isShowDay()) {
            barchart.dayDate = today;
        } else {
            barchart.weekDate = today;
        }
        UserLogic.getInstance();
        // Trial users also see the register prompt.
        if (UserLogic.isTrial()) {
            registerNowView.render();
            registerNowView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.discovery_activity_subject_exercise_statistics;
    }

    @Override
    public final int getSubjectId() {
        return subjectId;
    }

    @Override
    protected final boolean isShowDay() {
        return getIntent().getBooleanExtra("is_show_day", true);
    }

    @Override
    protected final int getToday() {
        // Falls back to the server's current date when no date extra is given.
        return getIntent().getIntExtra("date",
        DateUtils.getDate(SharedDataCache.getInstance().getServerTime()));
    }
}
