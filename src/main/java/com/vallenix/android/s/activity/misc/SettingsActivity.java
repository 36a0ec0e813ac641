/*
 * Builds the settings screen from three parts: a section layout with learning-phase, exam-year and
 * school rows, separate syllabus and about cells, and a logout button. Row clicks go through one
 * listener that opens the matching screen and logs a tracking event under the "Setting" page. The
 * cells and the button do the same through their own click handlers. onCreate wires the listeners
 * and sets the labels once, while onResume refreshes the new-version badge, the syllabus summary
 * and the rows each time the screen is shown again.
 */
package com.vallenix.android.s.activity.misc;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.s.data.UserInfo;
import com.vallenix.android.s.ui.SectionItemTextCell;
import com.vallenix.android.s.ui.misc.SectionLayout;
import com.vallenix.android.uni.activity.base.BaseActivity;

import info.app.client.R;

import java.util.EnumSet;

import unnamed.FrogTracker;
import unnamed.Navigator;
import unnamed.SessionManager;
import unnamed.SettingEntryListener;
import unnamed.ToastUtils;
import unnamed.UserLogic;
import unnamed.UserStateManager;
import unnamed.ViewId;

public class SettingsActivity extends BaseActivity {

    @ViewId(R.id.container_setting)
    private SectionLayout settingLayout;
    @ViewId(R.id.cell_syllabus) private SectionItemTextCell syllabusCell;
    @ViewId(R.id.cell_about) private SectionItemTextCell aboutCell;
    @ViewId(R.id.about_new) private View aboutNewBadge;
    @ViewId(R.id.btn_logout)
    private Button logoutButton;

    /**
     * EnumSet iterates in the enum's declaration order, not in the order listed here; the set is
     * handed to the layout once in onCreate.
     */
    private EnumSet<SectionLayout.SettingEntry> visibleEntries = EnumSet.of(
            SectionLayout.SettingEntry.LEARNING_PHASE,
            SectionLayout.SettingEntry.EXAM_YEAR,
            SectionLayout.SettingEntry.SCHOOL);

    private SettingEntryListener entryListener = new SettingEntryListener() {
        @Override
        public void onEntryClick(SectionLayout.SettingEntry entry) {
            // Each case starts its screen first and then logs the click; any other entry falls to
            // the default branch and does nothing.
            switch (entry) {
                case LEARNING_PHASE:
                    startActivity(new Intent(SettingsActivity.this, PhaseSettingActivity.class));
                    FrogTracker.getInstance().logPhaseClick("Setting", "phase");
                    break;
                case SCHOOL:
                    Navigator.startSchoolSetting(SettingsActivity.this, null, true, UserLogic.getInstance().getPhaseId2());
                    FrogTracker.getInstance().logPhaseClick("Setting", "school");
                    break;
                case EXAM_YEAR:
                    // The chain has no null checks, so the user info and its current info must
                    // already be loaded when this row is tapped.
                    int examYear = UserLogic.getInstance().getUserInfo().getCurrentInfo().getExamYear();
                    Intent intent = new Intent(SettingsActivity.this, ExamYearSettingActivity.class);
                    intent.putExtra("is_login", false);
                    intent.putExtra("exam_year", examYear);
                    startActivityForResult(intent, 2);
                    FrogTracker.getInstance().logPhaseClick("Setting", "year");
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected final int getLayoutId() {
        return R.layout.misc_activity_settings;
    }

    @Override
    protected final int getWindowBackgroundResId() {
        return R.color.profile_bg_window;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        settingLayout.setDelegate(entryListener);
        settingLayout.setEntries(visibleEntries);
        // The label prefix follows isGaozhong2: true gives "高考考纲设置" and false gives "中考考纲设置". It
        // is set only here, so a later change of that flag shows only once the activity is created
        // again.
        syllabusCell.setLabelText(String.format("%s考纲设置", UserLogic.getInstance().isGaozhong2() ? "高考" : "中考"));
        syllabusCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.startActivityClass(SettingsActivity.this, SyllabusSettingActivity.class);
                FrogTracker.getInstance().logPhaseClick("Setting", "outline");
            }
        });

        aboutCell.setLabelText("关于" + getString(R.string.app_name));
        aboutCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.startActivityClass(SettingsActivity.this, AboutActivity.class);
                FrogTracker.getInstance().logPhaseClick("Setting", "about");
            }
        });

        // Logout is shown only for a logged-in user who is not on trial, so a trial account sees
        // no button. Visibility is decided once in onCreate and is not rechecked on resume.
        logoutButton.setVisibility(UserLogic.getInstance().isLoggedIn()
                && !UserLogic.getInstance().isTrial() ? View.VISIBLE : View.GONE);
        logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is logged first, then the token is cleared, and only then is the
                // session manager asked to log out.
                FrogTracker.getInstance().logPhaseClick("Setting", "logout");
                UserLogic.getInstance().clearToken();
                SessionManager.getInstance().logout(SettingsActivity.this);
            }
        });
    }

    @Override
    public final String getFrogPage() {
        return "Setting";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-evaluated on every resume, so the badge follows state that changed while another
        // screen was in front.
        aboutNewBadge.setVisibility(UserStateManager.getInstance().hasNewVersionOrUnread() ? View.VISIBLE : View.GONE);

        UserInfo.Quiz quiz = UserLogic.getInstance().getUserInfo().getCurrentInfo().getQuiz();
        // With no quiz, the cell keeps whatever content text it already had.
        if (quiz != null) {
            syllabusCell.setContentText(quiz.toString());
        }
        // Rows are redrawn on every resume, including a return from the phase, school and
        // exam-year screens started by the listener.
        settingLayout.refresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The changed-info tip is shown only for an OK result with request code 4 or 5. Cancels
        // and other codes skip it, and the superclass call runs in every case.
        if (resultCode == RESULT_OK
                && (requestCode == 5
                || requestCode == 4)) {
            ToastUtils.show(R.string.user_center_info_changed_tip);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void applyTheme() {
        // The base theme pass runs first, then the badge and logout button get their theme
        // drawables and text colour.
        super.applyTheme();

        ThemePlugin.getInstance().applyBackground(aboutNewBadge, R.drawable.shape_new_dot_middle);
        ThemePlugin.getInstance().applyTextColor((TextView) logoutButton, R.color.bg_btn);
        ThemePlugin.getInstance().applyBackground(logoutButton, R.drawable.selector_bg_section_item);
    }

}
