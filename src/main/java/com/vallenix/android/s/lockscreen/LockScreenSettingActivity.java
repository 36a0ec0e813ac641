/*
 * Settings screen for the lock-screen question feature. A tap on the switch icon flips
 * lockScreenOff, shows or hides the course-select and record cells, saves the new state through
 * LockScreenManager and logs the change direction. The course cell shows a summary of the selected
 * subjects built from per-subject flags, which are reloaded on every resume so changes made on the
 * subject-select screen appear. The record cell opens the history screen when stored questions
 * exist and an empty-state dialog otherwise. When opened with the promotion extra while the
 * feature is off, the first resume turns the switch on by itself once.
 */
package com.vallenix.android.s.lockscreen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.common.ui.bar.BackBar;
import com.vallenix.android.s.data.Subject;
import com.vallenix.android.s.ui.SectionItemTextCell;
import com.vallenix.android.uni.activity.base.BaseActivity;
import com.vallenix.android.uni.data.question.solution.QuestionWithSolution;

import info.o2147.zfd903g.R;

import java.util.List;

import unnamed.Navigator;

import unnamed.ArrayUtils;
import unnamed.CollectionUtils;
import unnamed.FrogTracker;
import unnamed.LockScreenEmptyHint;
import unnamed.LockScreenManager;
import unnamed.ResourceSyncManager;
import unnamed.SubjectLogic;
import unnamed.UserLogic;
import unnamed.ViewId;

public class LockScreenSettingActivity extends BaseActivity {
    private static final String TAG = LockScreenSettingActivity.class.getSimpleName();
    /**
     * Boolean intent extra; when true and the lock screen is off, the first onResume clicks the
     * switch on automatically.
     */
    public static final String EXTRA_FROM_PROMOTION = TAG + ".from.promotion";
    /**
     * Bundle key that keeps switchShowed across recreation, so the automatic switch-on is not
     * repeated after a restore.
     */
    public static final String EXTRA_SWITCH_SHOWED = TAG + ".switch.showed";

    @ViewId(R.id.title_bar)
    private BackBar titleBar;

    @ViewId(R.id.cell_lock_screen_switch)
    SectionItemTextCell switchCell;

    @ViewId(R.id.cell_lock_screen_course_select)
    LockScreenSubjectSelected courseSelectCell;

    @ViewId(R.id.cell_lock_screen_record)
    SectionItemTextCell recordCell;

    ImageView switchIcon;
    private ImageView recordIcon;

    @ViewId(R.id.lock_screen_record_hint)
    TextView recordHintText;

    @ViewId(R.id.lock_screen_hint)
    TextView hintText;

    /**
     * Phase of the current user; it selects both the subject list and the stored selection flags.
     */
    private int phaseId;
    private List<Subject> subjects;
    /**
     * False until the first onResume completes; it gates the one-time automatic click of the
     * switch.
     */
    private boolean switchShowed;

    /**
     * Holds the negation of the stored enabled setting; while it is true, updateSelectedSubjects
     * does nothing.
     */
    boolean lockScreenOff;
    /**
     * Selection flag per subject, indexed like subjects; it is used only when its length equals
     * the subject count.
     */
    private Boolean[] subjectSelectedFlags;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // Defaults to true when the key is missing, so a restored instance never replays the
            // promotion click.
            switchShowed = savedInstanceState.getBoolean(EXTRA_SWITCH_SHOWED, true);
        }

        phaseId = UserLogic.getInstance().getUserInfo().getPhaseId();
        subjects = SubjectLogic.getInstance().getSubjectsByPhase(phaseId);
        ResourceSyncManager.getInstance().sync();

        titleBar.setTitle(getResources().getString(R.string.title_lock_screen_setting));

        switchIcon = (ImageView) switchCell.findViewById(R.id.image_arrow);
        // The stored setting is read only here; from then on the field leads, and the click
        // listener writes it back with setLockScreenEnabled.
        lockScreenOff = ! LockScreenManager.isLockScreenEnabled();
        if (lockScreenOff) {
            ThemePlugin.getInstance().applyImageResource(switchIcon, R.drawable.switch_off);
            switchCell.setSectionDividerVisible(false);
            courseSelectCell.setVisibility(View.GONE);
            hintText.setText(getResources().getString(R.string.hint_lock_screen_setting_switch_off));
            recordCell.setVisibility(View.GONE);
            recordHintText.setVisibility(View.GONE);
        } else {
            ThemePlugin.getInstance().applyImageResource(switchIcon, R.drawable.switch_on);
            hintText.setText(getResources().getString(R.string.hint_lock_screen_setting_switch_on));
            // false reuses cached flags, but on first creation the array is still empty, so they
            // are loaded anyway.
            updateSelectedSubjects(false);
        }

        switchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View v) {
                // lockScreenOff is flipped before updateSelectedSubjects runs in the on branch,
                // because that method does nothing while the field is still true.
                if (lockScreenOff) {
                    lockScreenOff = false;
                    switchCell.setSectionDividerVisible(true);
                    getThemePlugin().applyImageResource(switchIcon, R.drawable.switch_on);
                    courseSelectCell.setVisibility(View.VISIBLE);
                    updateSelectedSubjects(false);
                    hintText.setText(getResources().getString(R.string.hint_lock_screen_setting_switch_on));
                    recordCell.setVisibility(View.VISIBLE);
                    recordHintText.setVisibility(View.VISIBLE);
                } else {
                    lockScreenOff = true;
                    switchCell.setSectionDividerVisible(false);
                    getThemePlugin().applyImageResource(switchIcon, R.drawable.switch_off);
                    courseSelectCell.setVisibility(View.GONE);
                    hintText.setText(getResources().getString(R.string.hint_lock_screen_setting_switch_off));
                    recordCell.setVisibility(View.GONE);
                    recordHintText.setVisibility(View.GONE);
                }

                // Saves the new state after the UI has changed; the tracker event below records
                // whether the switch went from off to on or from on to off.
                LockScreenManager.setLockScreenEnabled(!lockScreenOff);

                if (!lockScreenOff) {
                    FrogTracker.getInstance().logPhaseEvent("Discover/LockScreen", "closetoopen");
                } else {
                    FrogTracker.getInstance().logPhaseEvent("Discover/LockScreen", "opentoclose");
                }
            }
        });

        courseSelectCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Subject choices are made on another screen; onResume reloads the flags when the
                // user comes back here.
                Navigator.startWithTransition(LockScreenSettingActivity.this,
                        new Intent(LockScreenSettingActivity.this, LockScreenSubjectSelectActivity.class),
                        true);
            }
        });
    }

    @Override
    public final String getActivityName() {
        return "Discover/LockScreen";
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(EXTRA_SWITCH_SHOWED, switchShowed);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // reload=true rereads the flags, since the subject-select screen may have changed them
        // while this activity was paused.
        updateSelectedSubjects(true);
        // The record list is fetched again on every resume, so the enabled state of the arrow and
        // the target of a tap match the current store.
        List<QuestionWithSolution> questions = LockScreenManager.getSolutions();
        recordIcon = (ImageView) recordCell.findViewById(R.id.image_arrow);
        // With no stored questions the arrow is disabled, and a tap opens the empty-state dialog
        // instead of the history screen.
        if (CollectionUtils.isEmpty(questions)) {
            recordIcon.setEnabled(false);
            recordCell.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(final View v) {
                    controller.showDialog(LockScreenEmptyHint.class, null);
                }
            });
        } else {
            recordIcon.setEnabled(true);
            recordCell.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(final View v) {
                    Navigator.startLockScreenSolution(LockScreenSettingActivity.this);
                }
            });
        }

        // The automatic click happens only when launched with EXTRA_FROM_PROMOTION, the switch is
        // still off and this is the first resume; it is posted to run 200 ms later rather than
        // inside onResume.
        if (switchIcon != null && lockScreenOff && !switchShowed &&
                getIntent().getBooleanExtra(EXTRA_FROM_PROMOTION, false)) {
            switchIcon.postDelayed(new Runnable() {
                @Override
                public void run() {
                    switchIcon.performClick();
                }
            }, 200);
        }
        // Set after the check, so later resumes and restored instances skip the automatic click.
        switchShowed = true;
    }

    /**
     * Builds the course cell's summary from the flags. reload forces a fresh read; otherwise the
     * flags are read only when the cached array is empty. It has no effect while the lock screen
     * is off.
     */
    private void updateSelectedSubjects(boolean reload) {
        if (!lockScreenOff) {
            if (reload || ArrayUtils.isEmpty(subjectSelectedFlags)) {
                subjectSelectedFlags = LockScreenManager.getSubjectStatuses(phaseId);
            }

            boolean allSubjectSelected = true;
            boolean firstSubject = true;
            String brag = "";
            // Missing flags, an empty subject list or a count mismatch fall back to the "all
            // selected" text instead of indexing past either array.
            if (ArrayUtils.isEmpty(subjectSelectedFlags) || CollectionUtils.isEmpty(subjects)
                    || subjectSelectedFlags.length != subjects.size()) {
                brag = getString(R.string.lock_screen_all_select);
            } else {
                // For subjects A, B and C with flags true, false and true, this builds "A、C"; when
                // every flag is true, the joined text is replaced below.
                for (int i = 0; i < subjects.size(); i ++) {
                    if (subjectSelectedFlags[i]) {
                        if (firstSubject) {
                            firstSubject = false;
                            brag += subjects.get(i).getName();
                        } else {
                            // Later names are joined with the ideographic comma, and the first
                            // name has no separator.
                            brag += "、" + subjects.get(i).getName();
                        }
                    } else {
                        allSubjectSelected = false;
                    }
                }

                // When no flag is true, brag stays empty and the cell shows an empty subject name.
                if (allSubjectSelected) {
                    brag = getString(R.string.lock_screen_all_select);
                }
            }

            courseSelectCell.setSubjectName(brag);
        }
    }

    @Override
    protected final int getWindowBackgroundResId() {
        return R.color.profile_bg_window;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.discovery_activity_lock_screen_setting;
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        ThemePlugin.getInstance().applyTextColor(hintText, R.color.text_202);
        ThemePlugin.getInstance().applyTextColor(recordHintText, R.color.text_202);
    }
}
