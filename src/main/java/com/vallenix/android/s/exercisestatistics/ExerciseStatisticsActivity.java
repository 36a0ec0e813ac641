/*
 * Overall statistics screen: a list whose header is the bar chart and whose rows are per-subject
 * statistics for the chart's selected date. The chart reads its totals from the shared
 * ExerciseStatistics through barChartDelegate. Each refreshChart call from the base loading code
 * rebuilds the rows from the same store, keeping only subjects with answers and putting the most
 * answered first. Tapping a row opens the subject screen with the subject's id and name, the
 * selected date and the mode, and trial users also get a register footer.
 */
package com.vallenix.android.s.exercisestatistics;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.s.data.misc.ExerciseStatistics;
import com.vallenix.android.s.ui.misc.RegisterNowView;

import info.client.app.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.ExerciseBarchartDataSource;
import unnamed.ExerciseStatisticsAdapter;
import unnamed.FrogTracker;
import unnamed.Logger;
import unnamed.SubjectStatisticsItemView;
import unnamed.UserLogic;
import unnamed.ViewId;

public class ExerciseStatisticsActivity extends BaseExerciseStatisticsActivity {

    @ViewId(R.id.list_view)
    ListView listView;

    ExerciseStatisticsAdapter adapter;
    /**
     * The rows shown by the adapter, rebuilt in place on each refreshChart; row click positions
     * index into this list.
     */
    List<ExerciseStatistics.SubjectStatisticsForOneUnit> statisticsList =
            new ArrayList<ExerciseStatistics.SubjectStatisticsForOneUnit>();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties the shared statistics store when this screen is destroyed.
        if (statistics != null) {
            statistics.clear();
        }
    }

    private ExerciseBarchartDataSource barChartDelegate = new ExerciseBarchartDataSource() {
        @Override
        public int getTopValue(int date, Boolean mode) {
            int answerCount = 0;
            ExerciseStatistics.SubjectStatisticsForOneUnit[] oneUnits = statistics.getStatistics(date, mode);
            if (oneUnits != null) {
                for (ExerciseStatistics.SubjectStatisticsForOneUnit oneUnit : oneUnits) {
                    answerCount += oneUnit.getAnswerCount();
                }
            }
            return answerCount;
        }

        @Override
        public int getBottomValue(int date, Boolean mode) {
            // The same walk, summing correct counts instead.
            int correctCount = 0;
            ExerciseStatistics.SubjectStatisticsForOneUnit[] oneUnits = statistics.getStatistics(date, mode);
            if (oneUnits != null) {
                for (ExerciseStatistics.SubjectStatisticsForOneUnit oneUnit : oneUnits) {
                    correctCount += oneUnit.getCorrectCount();
                }
            }
            return correctCount;
        }

        @Override
        public void updateItem(int date, Boolean mode) {
            // Picking a date on the chart reloads the 31-unit window around that date, using the
            // cache where it can.
            loadData2(mode, date, false);
        }

        @Override
        public String getTitle() {
            return "";
        }

        @Override
        public void reload() {
            // The chart's reload and clearCache calls switch pull-to-refresh off and back on.
            disableRefresh();
        }

        @Override
        public void clearCache() {
            enableRefresh();
        }
    };

    @Override
    protected final void initViews() {
        super.initViews();
        // Assigns the chart that the base class reads during loading, refresh and sharing.
        barChartView = new ExerciseStatisticsBarchartView(this);
        listView.addHeaderView(barChartView);
        adapter = new ExerciseStatisticsAdapter(this, this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions include the header. With one header, the first subject row
                // (position 1) maps to index 0, and taps on the header or footer fall outside 0 to
                // getDataCount() - 1 and are ignored.
                position -= listView.getHeaderViewsCount();
                if (position >= 0 && position < adapter.getDataCount()) {
                    int subjectId = statisticsList.get(position).getSubjectId();
                    FrogTracker.getInstance().logSubjectClick(subjectId, "DataStatistics", "subject");
                    // The row view is cast to read the subject name it shows, which is passed on
                    // to the next screen.
                    SubjectStatisticsItemView itemView = (SubjectStatisticsItemView) view;
                    Context context = ExerciseStatisticsActivity.this;
                    Intent intent = new Intent(context, SubjectExerciseStatisticsActivity.class);
                    intent.putExtra("subject_id", subjectId);
                    intent.putExtra("subject_name", itemView.getCourseName());
                    intent.putExtra("date", barChartView.getSelectedDate());
                    intent.putExtra("is_show_day", barChartView.dayMode);
                    context.startActivity(intent);
                }
            }
        });
        if (UserLogic.getInstance().isTrial()) {
            RegisterNowView trialRegisterNow = new RegisterNowView(this);
            trialRegisterNow.applyListStyle();
            listView.addFooterView(trialRegisterNow);
        }
        barChartView.setDelegate(barChartDelegate);
    }

    @Override
    protected final void refreshChart(boolean showDayForBarChart) {
        super.refreshChart(showDayForBarChart);
        // The rows follow the chart's selected date, not an argument; only the mode comes from the
        // caller.
        int date = barChartView.getSelectedDate();
        statisticsList.clear();
        ExerciseStatistics.SubjectStatisticsForOneUnit[] oneUnits = statistics.getStatistics(date, showDayForBarChart);
        Logger.debug(this);
        if (oneUnits != null) {
            for (ExerciseStatistics.SubjectStatisticsForOneUnit oneUnit : oneUnits) {
                // Subjects with no answers are left out.
                if (oneUnit.getAnswerCount() > 0) {
                    statisticsList.add(oneUnit);
                }
            }

            Collections.sort(statisticsList, new Comparator<ExerciseStatistics.SubjectStatisticsForOneUnit>() {
                @Override
                public int compare(ExerciseStatistics.SubjectStatisticsForOneUnit lhs,
                                   ExerciseStatistics.SubjectStatisticsForOneUnit rhs) {
                    // Sorts descending by answer count, so 20 comes before 12.
                    return rhs.getAnswerCount() - lhs.getAnswerCount();
                }
            });
        }
        // The list is handed over even when nothing is loaded, so an empty result clears the rows.
        adapter.setItems(statisticsList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        ThemePlugin.getInstance().applyDividerColor(listView, R.color.divider_answer_count);
        ThemePlugin.getInstance().applySelector(listView);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.discovery_activity_exercise_statistics;
    }
}
