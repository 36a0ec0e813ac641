/*
 * Lets the user pick which subjects of their current phase the lock screen uses, keeping one flag
 * per subject in the list order. onCreate loads the stored flags for the phase id and copies them
 * into a working array. List taps edit only that copy. The title-bar button saves the copy if it
 * differs from the stored flags and closes the screen. Back press with unsaved changes opens a
 * dialog instead, and any button event from that dialog, delivered as a "DIALOG_BUTTON_CLICKED"
 * broadcast to handleIntent, leaves without saving.
 */
package com.vallenix.android.s.lockscreen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.common.ui.bar.TextBackBar;
import com.vallenix.android.s.data.Subject;
import com.vallenix.android.uni.activity.base.BaseActivity;

import info.client.app.R;

import java.util.Arrays;
import java.util.List;

import unnamed.DialogButtonClickEvent;
import unnamed.LocalBroadcastRegistry;
import unnamed.LockSubjectChangedDialog;
import unnamed.LockScreenManager;
import unnamed.LockScreenSavingHint;
import unnamed.LockScreenSubjectAdapter;
import unnamed.SubjectLogic;
import unnamed.CheckedTextBase;
import unnamed.ToastUtils;
import unnamed.UserLogic;
import unnamed.ViewId;
import unnamed.WrongQuestionLockTipDialog;

public class LockScreenSubjectSelectActivity extends BaseActivity {
    @ViewId(R.id.choose_subject_tip)
    private TextView chooseSubjectTip;
    @ViewId(R.id.list_view)
    private ListView listView;
    @ViewId(R.id.title_bar)
    private TextBackBar titleBar;
    private LockScreenSubjectAdapter adapter;
    /**
     * Flags as stored for the phase, or the all-true default when they don't match the subject
     * list; the baseline that changes are measured against.
     */
    Boolean[] savedSelection;
    /**
     * Working flags edited by list taps, indexed by list position.
     */
    private Boolean[] selection;

    /**
     * Returns the live array, not a copy, so writes through it change what is saved and compared.
     */
    public static Boolean[] getSelection(LockScreenSubjectSelectActivity activity) {
        return activity.selection;
    }
    private List<Subject> subjects;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.savedSelection = LockScreenManager.getSubjectStatuses(UserLogic.getInstance().getUserInfo().getPhaseId());
        // Filled at the end of onCreate, once the subject count is known.
        this.selection = null;
        this.titleBar.setDelegate(new CheckedTextBase() {
            @Override
            public final void onClick(CheckedTextView checkedTextView) {
                // Arrays.equals compares element by element, so nothing is written when the user
                // toggled subjects back to how they started; the toast and finish still happen.
                if (!Arrays.equals(LockScreenSubjectSelectActivity.this.savedSelection, LockScreenSubjectSelectActivity.this.selection)) {
                    LockScreenSubjectSelectActivity.this.controller.showDialog(LockScreenSavingHint.class, null);
                    LockScreenManager.saveSubjectStatuses(LockScreenSubjectSelectActivity.this.selection, UserLogic.getInstance().getUserInfo().getPhaseId());
                    LockScreenSubjectSelectActivity.this.controller.dismissDialog(LockScreenSavingHint.class);
                }
                ToastUtils.show("修改成功");
                LockScreenSubjectSelectActivity.this.finish();
            }
        });
        this.adapter = new LockScreenSubjectAdapter(this);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                CheckedTextView checkedTextView = (CheckedTextView) view.findViewById(R.id.checkbox);
                if (checkedTextView.isChecked()) {
                    Boolean[] currentSelection = LockScreenSubjectSelectActivity.this.selection;
                    int checkedCount = 0;
                    // Counts the subjects still selected, to enforce the rule below; for example
                    // [true, false, false] gives 1, so tapping the checked position 0 shows the
                    // tip and changes nothing.
                    for (Boolean booleanValue : currentSelection) {
                        if (booleanValue.booleanValue()) {
                            checkedCount++;
                        }
                    }
                    // At least one subject has to stay selected
                    if (checkedCount <= 1) {
                        LockScreenSubjectSelectActivity.this.controller.showDialog(WrongQuestionLockTipDialog.class, null);
                        return;
                    }
                    checkedTextView.setChecked(false);
                    LockScreenSubjectSelectActivity.this.selection[position] = Boolean.valueOf(false);
                    return;
                }
                // An unchecked row can always be turned on; only turning rows off is limited.
                checkedTextView.setChecked(true);
                LockScreenSubjectSelectActivity.this.selection[position] = Boolean.valueOf(true);
            }
        });
        int phaseId = UserLogic.getInstance().getUserInfo().getPhaseId();
        this.subjects = SubjectLogic.getInstance().getSubjectsByPhase(phaseId);
        // Stored flags that are missing or don't match the subject count are replaced by all-true;
        // for example 3 stored flags against 4 subjects gives [true, true, true, true], every
        // subject selected.
        if (this.savedSelection == null || this.savedSelection.length == 0 || this.savedSelection.length != this.subjects.size()) {
            this.savedSelection = new Boolean[this.subjects.size()];
            Arrays.fill(this.savedSelection, Boolean.valueOf(true));
        }
        // Copying keeps taps from changing savedSelection; otherwise every comparison would report
        // no change and nothing would be saved.
        this.selection = new Boolean[this.savedSelection.length];
        System.arraycopy(this.savedSelection, 0, this.selection, 0, this.savedSelection.length);
        this.adapter.setItems(this.subjects);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        // Leaves directly only when the working flags still equal the baseline.
        if (Arrays.equals(this.savedSelection, this.selection)) {
            super.onBackPressed();
        } else {
            this.controller.showDialog(LockSubjectChangedDialog.class, null);
        }
    }

    @Override
    public final LocalBroadcastRegistry getHelper() {
        // Subscribes this activity to dialog button events, which arrive in handleIntent.
        return super.getHelper().addReceiver("DIALOG_BUTTON_CLICKED", this);
    }

    @Override
    public final void handleIntent(Intent intent) {
        if (intent.getAction().equals("DIALOG_BUTTON_CLICKED")) {
            DialogButtonClickEvent dialogButtonClickEvent = new DialogButtonClickEvent(intent);
            // Any button event matched to that dialog leaves the screen without saving; events
            // from other dialogs with this action are dropped.
            if (dialogButtonClickEvent.matchesDialog(this, LockSubjectChangedDialog.class)) {
                super.onBackPressed();
                return;
            }
            return;
        }
        // Other actions go to the base class.
        super.handleIntent(intent);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.discovery_activity_lock_screen_subject_select;
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();
        ThemePlugin.getInstance().applyAltBackground((View) this.chooseSubjectTip, R.color.bg_001);
        ThemePlugin.getInstance().applyTextColor(this.chooseSubjectTip, R.color.text_202);
        ThemePlugin.getInstance().applyDividerColor(this.listView, R.color.divider_list);
        ThemePlugin.getInstance().applySelector(this.listView);
    }
}
