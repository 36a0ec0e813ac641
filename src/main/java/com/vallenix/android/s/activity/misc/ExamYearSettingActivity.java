/*
 * Lets the user pick an exam year from a single-choice list and hands the choice back. onCreate
 * reads the entry flag and the current year from the intent. It titles the bar by the user's
 * stage, builds the year options from today's date and fills the adapter. When a row is picked,
 * the listener moves the check mark, then either returns the year as the activity result (when
 * opened from login) or sends it to the server, and finishes in both cases. The year passed in is
 * also kept in a static field that getExamYear reads.
 */
package com.vallenix.android.s.activity.misc;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.common.ui.bar.BackBar;
import com.vallenix.android.uni.activity.base.BaseActivity;
import com.vallenix.android.uni.ui.SingleChoiceListView;

import info.client.app.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.OnChoiceChangedListener;
import unnamed.DateUtils;
import unnamed.ExamYearSettingAdapter;
import unnamed.TaskCallback;
import unnamed.UpdateExamYearApi;
import unnamed.UserLogic;
import unnamed.ViewId;

public class ExamYearSettingActivity extends BaseActivity {
    /**
     * Set from the exam_year extra on each onCreate and read by getExamYear; it is 0 when the
     * extra is absent, which the option building treats as no year given.
     */
    private static int examYear;
    @ViewId(R.id.title_bar)
    private BackBar titleBar;
    @ViewId(R.id.list_view)
    private SingleChoiceListView listView;

    public static int getExamYear() {
        return examYear;
    }

    List<Integer> yearOptions;
    ExamYearSettingAdapter adapter;
    boolean fromLogin;

    protected final void setupWindowStyle() {
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.misc_activity_exam_year_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fromLogin = getIntent().getBooleanExtra("is_login", false);
        examYear = getIntent().getIntExtra("exam_year", 0);

        if (UserLogic.getInstance().isGaozhong2()) {
            titleBar.setTitle(getString(R.string.select_quiz_year));
        } else {
            titleBar.setTitle(getString(R.string.select_quiz_year_chuzhong));
        }
        adapter = new ExamYearSettingAdapter(this);
        listView.setAdapter(adapter);
        // The loop updates every check view first, and only once i passes the last one does it act
        // on the choice, so the mark is drawn before finish. yearOptions is read when a row is
        // picked, by which time onCreate has filled it.
        listView.setOnChoiceChangedListener(new OnChoiceChangedListener() {
            @Override
            public final void onItemSelected(int position) {
                for (int i = 0;; i++) {
                    if (i >= adapter.checkViews.size()) {
                        if (fromLogin) {
                            Intent intent = new Intent();
                            intent.putExtra("exam_year", (int) yearOptions.get(position));
                            setResult(RESULT_OK, intent);
                        } else {
                            UpdateExamYearApi api = new UpdateExamYearApi(yearOptions.get(position));
                            api.call((TaskCallback) null);
                        }
                        finish();
                        return;
                    }
                    if (position == i) {
                        adapter.checkViews.get(i).setVisibility(View.VISIBLE);
                    } else {
                        adapter.checkViews.get(i).setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
        yearOptions = new ArrayList<Integer>();

        int beginYear = DateUtils.getCurrentYear();
        Date date = new Date();
        Date currentTs;
        int optionCount;
        // The cutoff and option count depend on the stage: the isGaozhong2 branch uses
        // DateUtils.createDate(beginYear, 5, 7) and three years, the other branch uses (6, 2) and
        // four years.
        if (UserLogic.getInstance().isGaozhong2()) {
            currentTs = DateUtils.createDate(beginYear, 5, 7);
            optionCount = 3;
        } else {
            currentTs = DateUtils.createDate(beginYear, 6, 2);
            optionCount = 4;
        }

        // 已过截止日期则从下一年开始
        if (!date.before(currentTs)) {
            // On the cutoff day itself the list already starts next year, since only a date
            // strictly before the cutoff keeps the current year.
            beginYear += 1;
        }

        // 添加历史年份
        if (examYear > 0 && examYear < beginYear) {
            yearOptions.add(examYear);
        }

        for (int i = 0; i < optionCount; i += 1, beginYear += 1) {
            yearOptions.add(beginYear);
        }

        //添加自定义考试年份
        if (examYear >= beginYear) {
            yearOptions.add(examYear);
        }

        adapter.setItems(yearOptions);
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        ThemePlugin.getInstance().applyDividerColor(listView, R.color.divider_list);
        ThemePlugin.getInstance().applySelector(listView);
    }
}
