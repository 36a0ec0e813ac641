/*
 * Screen where the user picks the textbook (keypoint tree) for one GaoZhong course. onCreate
 * parses the course and current tree id from the intent, sets the title, attaches the adapter and
 * choice listener, and starts the list request. The list view and the package-visible fields are
 * read directly by the choice listener and the load request, which run only after onCreate has set
 * them. A header tip view above the list is themed separately.
 */
package com.vallenix.android.s.activity.practice;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.common.ui.bar.BackBar;
import com.vallenix.android.s.data.Course;
import com.vallenix.android.uni.activity.base.BaseActivity;
import com.vallenix.android.uni.ui.SingleChoiceListView;

import info.o2147.zfd903g.R;

import unnamed.FrogTracker;
import unnamed.JsonParser;
import unnamed.KeypointTreeSelectAdapter;
import unnamed.Logger;
import unnamed.ViewId;

public class GaoZhongCourseBookSettingActivity extends BaseActivity {

    @ViewId(value = R.id.title_bar)
    private BackBar titleBar;
    @ViewId(value = R.id.header_tip_view)
    private TextView headerTipView;
    @ViewId(value = R.id.list_view)
    SingleChoiceListView listView;

    /**
     * Current tree id from the intent, -1 when the extra is missing.
     */
    int keypointTreeId;
    Course course;
    KeypointTreeSelectAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A parse failure logs, finishes and returns, so nothing below runs with a missing course.
        try {
            course = JsonParser.parse(getIntent().getStringExtra("course"), Course.class);
            keypointTreeId = getIntent().getIntExtra("keypoint_tree_id", -1);
        } catch (Exception e) {
            Logger.error(this, "", e);
            finish();
            return;
        }

        // The course name is put into the %s of the title pattern.
        titleBar.setTitle(String.format("选择%s教材", course.getName()));

        adapter = new KeypointTreeSelectAdapter(this, this);
        listView.setAdapter(adapter);
        listView.setOnChoiceChangedListener(new GaoZhongCourseBookChoiceListener(this));
        new GaoZhongCourseBookLoadApi(this, course.getId()).execute(this);
        // The enter event carries the course id here, so logActivityEnter stays empty.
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
        // The close click is logged before the default back action ends the screen.
        FrogTracker.getInstance().logCourseClick(course.getId(), getActivityName(), "close");
        super.onBackPressed();
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.practice_activity_gaozhong_course_book_select;
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        // The header tip gets its own background and text color, apart from the list's.
        ThemePlugin.getInstance().applyAltBackground((View) headerTipView, R.color.bg_001);
        ThemePlugin.getInstance().applyTextColor(headerTipView, R.color.text_007);
        ThemePlugin.getInstance().applyBackground(listView, R.color.bg_005);
        ThemePlugin.getInstance().applySelector(listView);
    }
}
