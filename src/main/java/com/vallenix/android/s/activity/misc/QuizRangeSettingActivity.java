/*
 * Builds its own layout in code: a back bar with a save action above a list. It then loads the
 * stored ranges for the user's phase and shows one section per sprint course, with one option per
 * entry in TYPES. Toggles go through delegate, which refuses the toggle that would leave a course
 * with nothing checked and otherwise sets changed. save sends the checked types per course; on
 * success it returns RESULT_OK and closes. Back asks first when changed is set, and the exit
 * dialog's confirm click comes back through handleIntent, which closes without saving.
 */
package com.vallenix.android.s.activity.misc;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.vallenix.android.common.ui.bar.BackBar;
import com.vallenix.android.s.data.Course;
import com.vallenix.android.s.data.UserInfo;
import com.vallenix.android.s.data.misc.QuizRange;
import com.vallenix.android.uni.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.CheckedTextBase;
import unnamed.CourseManager;
import unnamed.DialogButtonClickEvent;
import unnamed.LocalBroadcastRegistry;
import unnamed.QuizRangeApi;
import unnamed.QuizRangeEmptyDialogFragment;
import unnamed.QuizRangeExitDialogFragment;
import unnamed.QuizRangeForceDialogFragment;
import unnamed.QuizRangeHelper;
import unnamed.QuizRangeOption;
import unnamed.QuizRangeSection;
import unnamed.QuizRangeSettingAdapter;
import unnamed.QuizRangeSettingItemView;
import unnamed.UpdateQuizRangeApi;
import unnamed.UserInfoSavingTip;
import unnamed.UserLogic;

/**
 * Which question types (real exam, mock) each exam-prep course draws on. Every course keeps at
 * least one type. Saving returns RESULT_OK; leaving with changes asks first.
 */
public class QuizRangeSettingActivity extends BaseActivity {
    /**
     * Each section gets one option per entry here, in this order.
     */
    private static final int[] TYPES = {1, 2};

    private QuizRangeSettingAdapter adapter;
    private final List<QuizRangeSection> sections = new ArrayList<QuizRangeSection>();
    private int phaseId;
    /**
     * Set by every accepted toggle and never cleared. onBackPressed reads it to decide whether to
     * ask before leaving.
     */
    boolean changed;

    private final QuizRangeSettingItemView.Delegate delegate = new QuizRangeSettingItemView.Delegate() {
        @Override
        public boolean onOptionToggle(QuizRangeOption option) {
            // For example, with options {1 checked, 2 unchecked}, toggling 1 counts 1 checked, so
            // it is refused with the force dialog. Toggling 2 passes. If sectionOf finds no
            // section, the count is 0 and a checked option is refused as well.
            if (option.checked && countChecked(sectionOf(option)) <= 1) {
                controller.showDialog(QuizRangeForceDialogFragment.class, null);
                return false;
            }
            changed = true;
            return true;
        }
    };

    public static QuizRangeSettingItemView.Delegate getDelegate(QuizRangeSettingActivity activity) {
        return activity.delegate;
    }

    @Override
    protected int getLayoutId() {
        // No layout resource is used; onCreate builds the views and calls setContentView itself.
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        BackBar bar = new BackBar(this);
        bar.setTitle("考试范围");
        bar.setRightText("保存");
        bar.setDelegate(new CheckedTextBase() {
            @Override
            public void onClick(CheckedTextView view) {
                save();
            }
        });
        content.addView(bar);
        ListView listView = new ListView(this);
        // Height 0 with weight 1 makes the list fill the space left below the bar.
        content.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(content);
        adapter = new QuizRangeSettingAdapter(this, this);
        listView.setAdapter(adapter);

        UserInfo userInfo = UserLogic.getUserInfo();
        phaseId = userInfo.getPhaseId();
        final Course[] courses = CourseManager.getInstance().getSprintCourses(phaseId, userInfo.getCurrentInfo().getMajor());
        // The ranges arrive asynchronously. courses is final so the callback can pair it with the
        // result.
        new QuizRangeApi(phaseId) {
            @Override
            protected void onSuccess(QuizRange result) {
                super.onSuccess(result);
                showRanges(courses, result);
            }
        }.call(this);
    }

    final void showRanges(Course[] courses, QuizRange quizRange) {
        SparseArray<Set<Integer>> chosen = QuizRangeHelper.toSparseArray(quizRange == null ? null : quizRange.getRanges());
        // Cleared first so that calling it again replaces the sections instead of appending to
        // them.
        sections.clear();
        // A null courses array leaves sections empty.
        for (int i = 0; courses != null && i < courses.length; i++) {
            // SparseArray.get returns null for a course id with no entry in chosen.
            Set<Integer> types = chosen.get(courses[i].getId());
            List<QuizRangeOption> options = new ArrayList<QuizRangeOption>();
            for (int type : TYPES) {
                // A course with no stored range draws on every type.
                options.add(new QuizRangeOption(type, types == null || types.contains(type)));
            }
            sections.add(new QuizRangeSection(courses[i], options));
        }
        // With no sections the empty dialog shows, and the adapter still receives the empty list.
        if (sections.isEmpty()) {
            controller.showDialog(QuizRangeEmptyDialogFragment.class, null);
        }
        adapter.setItems(sections);
        adapter.notifyDataSetChanged();
    }

    /**
     * Finds the section whose option list holds this option, or returns null if there is none.
     */
    final QuizRangeSection sectionOf(QuizRangeOption option) {
        for (QuizRangeSection section : sections) {
            if (section.options.contains(option)) {
                return section;
            }
        }
        return null;
    }

    /**
     * Counts checked options; a null section counts as 0.
     */
    static int countChecked(QuizRangeSection section) {
        int count = 0;
        for (int i = 0; section != null && i < section.options.size(); i++) {
            if (section.options.get(i).checked) {
                count++;
            }
        }
        return count;
    }

    /**
     * Each section becomes one entry keyed by its course id, holding its checked types. For
     * example, course 7 with only type 2 checked maps 7 to {2}. The screen stays open if the
     * request does not succeed.
     */
    final void save() {
        SparseArray<Set<Integer>> ranges = new SparseArray<Set<Integer>>();
        for (QuizRangeSection section : sections) {
            Set<Integer> types = new HashSet<Integer>();
            for (QuizRangeOption option : section.options) {
                if (option.checked) {
                    types.add(option.type);
                }
            }
            ranges.put(section.course.getId(), types);
        }
        new UpdateQuizRangeApi(phaseId, QuizRangeHelper.toRanges(ranges)) {
            @Override
            protected void onSuccess(Object result) {
                super.onSuccess(result);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            protected Class<?> getLoadingDialogClass() {
                return UserInfoSavingTip.class;
            }
        }.call(this);
    }

    @Override
    public void onBackPressed() {
        // With no toggles the back key leaves directly; otherwise the exit dialog decides.
        if (changed) {
            controller.showDialog(QuizRangeExitDialogFragment.class, null);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public LocalBroadcastRegistry getHelper() {
        // Registers for DIALOG_BUTTON_CLICKED so dialog button clicks reach handleIntent.
        return super.getHelper().addReceiver("DIALOG_BUTTON_CLICKED", this);
    }

    @Override
    public void handleIntent(Intent intent) {
        // Only a button event matched to the exit dialog closes the screen, and it does so without
        // saving. Every other intent goes to the base handling.
        if ("DIALOG_BUTTON_CLICKED".equals(intent.getAction())
                && new DialogButtonClickEvent(intent).matchesDialog(this, QuizRangeExitDialogFragment.class)) {
            finish();
        } else {
            super.handleIntent(intent);
        }
    }
}
