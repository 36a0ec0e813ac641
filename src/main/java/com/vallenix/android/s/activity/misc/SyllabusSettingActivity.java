/*
 * Shows the syllabus settings screen, whose rows depend on isGaozhong2. When it is true there are
 * four rows (quiz, major, quiz range, optional keypoints); otherwise there are two (quiz province,
 * quiz range). One listener maps each row to its screen and logs the click under the "Outline"
 * page before opening it. On each resume, two API calls are sent for the current phase id, and the
 * rows are redrawn at once and again as each call succeeds.
 */
package com.vallenix.android.s.activity.misc;

import android.content.Intent;
import android.os.Bundle;

import com.vallenix.android.common.ui.bar.BackBar;
import com.vallenix.android.s.data.misc.QuizRange;
import com.vallenix.android.s.ui.misc.SectionLayout;
import com.vallenix.android.uni.activity.base.BaseActivity;

import info.app.client.R;

import java.util.EnumSet;
import java.util.Map;

import unnamed.QuizRangeApi;
import unnamed.OptionalKeypointStatusApi;
import unnamed.FrogTracker;
import unnamed.Navigator;
import unnamed.SettingEntryListener;
import unnamed.ToastUtils;
import unnamed.UserLogic;
import unnamed.ViewId;

public class SyllabusSettingActivity extends BaseActivity {

    @ViewId(R.id.title_bar) private BackBar titleBar;
    @ViewId(R.id.container_setting) SectionLayout settingLayout;

    /**
     * Used when isGaozhong2 is true; QUIZ_RANGE is the only entry shared with the province set.
     */
    private EnumSet<SectionLayout.SettingEntry> fullEntries = EnumSet.of(
            SectionLayout.SettingEntry.QUIZ,
            SectionLayout.SettingEntry.MAJOR,
            SectionLayout.SettingEntry.QUIZ_RANGE,
            SectionLayout.SettingEntry.OPTIONAL_KEYPOINTS);

    private EnumSet<SectionLayout.SettingEntry> provinceEntries = EnumSet.of(
            SectionLayout.SettingEntry.QUIZ_PROVINCE,
            SectionLayout.SettingEntry.QUIZ_RANGE);

    private SettingEntryListener entryListener = new SettingEntryListener() {
        @Override
        public void onEntryClick(SectionLayout.SettingEntry entry) {
            // Unlike the main settings screen, each click here is logged before its screen is
            // started.
            switch (entry) {
                case QUIZ:
                    FrogTracker.getInstance().logPhaseClick("Outline", "province");
                    Navigator.startQuizSetting(SyllabusSettingActivity.this);
                    break;
                case QUIZ_PROVINCE:
                    FrogTracker.getInstance().logPhaseClick("Outline", "district");
                    Navigator.startActivityClass(SyllabusSettingActivity.this, ProvinceSettingActivity.class);
                    break;
                case MAJOR:
                    FrogTracker.getInstance().logPhaseClick("Outline", "major");
                    startActivity(new Intent(SyllabusSettingActivity.this, MajorSettingActivity.class));
                    break;
                case QUIZ_RANGE:
                    FrogTracker.getInstance().logPhaseClick("Outline", "range");
                    // Only the quiz-range screen is started for a result, with request code 4,
                    // which onActivityResult answers with the info-changed tip.
                    startActivityForResult(new Intent(SyllabusSettingActivity.this, QuizRangeSettingActivity.class), 4);
                    break;
                case OPTIONAL_KEYPOINTS:
                    FrogTracker.getInstance().logPhaseClick("Outline", "optional");
                    Navigator.startActivityClass(SyllabusSettingActivity.this, OptionalKeypointSettingActivity.class);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected final int getLayoutId() {
        return R.layout.misc_activity_syllabus_setting;
    }

    @Override
    protected final int getWindowBackgroundResId() {
        return R.color.profile_bg_window;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Same prefix rule as the syllabus cell on the settings screen: true gives "高考考纲设置", false
        // "中考考纲设置".
        titleBar.setTitle(String.format("%s考纲设置", UserLogic.getInstance().isGaozhong2() ? "高考" : "中考"));
        settingLayout.setDelegate(entryListener);
        // The entry set is chosen only here, so a later change of the flag takes effect only when
        // the activity is created again.
        settingLayout.setEntries(UserLogic.getInstance().isGaozhong2() ? fullEntries : provinceEntries);
    }

    @Override
    public final String getFrogPage() {
        return "Outline";
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Both requests use the phase id read at resume time; each success handler calls the base
        // handler first and then redraws the rows.
        new QuizRangeApi(UserLogic.getInstance().getPhaseId2()) {
            @Override
            protected void onSuccess(QuizRange info) {
                super.onSuccess(info);
                settingLayout.refresh();
            }
        }.execute(this);

        new OptionalKeypointStatusApi(UserLogic.getInstance().getPhaseId2()) {
            @Override
            protected void onSuccess(Map<Integer, Boolean> statuses) {
                super.onSuccess(statuses);
                settingLayout.refresh();
            }
        }.execute(this);

        // Runs before either request returns, so the rows are drawn right away; within one resume
        // the layout can be refreshed up to three times.
        settingLayout.refresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 3 and 4 give the same tip for an OK result; cancels and other codes only reach the
        // superclass call.
        if (resultCode == RESULT_OK) {
            if (requestCode == 3) {
                ToastUtils.show(R.string.user_center_info_changed_tip);
            } else if (requestCode == 4) {
                ToastUtils.show(R.string.user_center_info_changed_tip);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

}
