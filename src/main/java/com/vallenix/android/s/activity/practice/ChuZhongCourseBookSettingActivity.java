/*
 * Screen where the user picks the textbook (keypoint tree) for one ChuZhong course. onCreate reads
 * the course JSON and the current tree id from the intent, titles the bar with the course name,
 * wires the adapter and choice listener, then starts the load request. The package-visible fields
 * are shared with the choice listener and the load and update requests, which read them after
 * onCreate has set them.
 */
package com.vallenix.android.s.activity.practice;

import android.os.Bundle;

import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.common.ui.bar.BackBar;
import com.vallenix.android.s.data.Course;
import com.vallenix.android.uni.activity.base.BaseActivity;
import com.vallenix.android.uni.ui.SingleChoiceListView;

import info.o2147.zfd903g.R;

import unnamed.FrogTracker;
import unnamed.JsonParser;
import unnamed.ChuZhongKeypointTreeInfoAdapter;
import unnamed.Logger;
import unnamed.ViewId;

public class ChuZhongCourseBookSettingActivity extends BaseActivity {

    @ViewId(value = R.id.title_bar)
    private BackBar titleBar;
    @ViewId(value = R.id.list_view)
    private SingleChoiceListView listView;

    /**
     * Tree id currently in use, taken from the intent; it is -1 when the extra is absent, and the
     * listener and loader compare row ids against it.
     */
    int keypointTreeId;
    Course course;
    ChuZhongKeypointTreeInfoAdapter adapter;

    /**
     * Static accessor so the helper classes can reach the private list view.
     */
    public static SingleChoiceListView getListView(ChuZhongCourseBookSettingActivity activity) {
        return activity.listView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If parsing throws, the screen logs, finishes and returns before any view or field below
        // is touched.
        try {
            course = JsonParser.parse(getIntent().getStringExtra("course"), Course.class);
            keypointTreeId = getIntent().getIntExtra("keypoint_tree_id", -1);
        } catch (Exception e) {
            Logger.error(this, "", e);
            finish();
            return;
        }

        // The course name fills the %s of the title pattern.
        titleBar.setTitle(String.format("选择%s教材", course.getName()));

        adapter = new ChuZhongKeypointTreeInfoAdapter(this, this);
        listView.setAdapter(adapter);
        listView.setOnChoiceChangedListener(new ChuZhongCourseBookChoiceListener(this));
        new ChuZhongCourseBookLoadApi(this, course.getId()).execute(this);
        // The enter event is logged here with the course id, which is why logActivityEnter is left
        // empty.
        FrogTracker.getInstance().logCourseEvent(course.getId(), getActivityName(), "enter");
    }

    @Override
    protected final void logActivityEnter() {
    }

    @Override
    public final String getActivityName() {
        return "SuitSelect";
    }

    @Override
    public void onBackPressed() {
        // Logs the close before the default back handling finishes the screen.
        FrogTracker.getInstance().logCourseClick(course.getId(), getActivityName(), "close");
        super.onBackPressed();
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.practice_activity_chuzhong_course_book_select;
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        ThemePlugin.getInstance().applyBackground(listView, R.color.bg_005);
        ThemePlugin.getInstance().applySelector(listView);
    }
}
