/*
 * Records each subject switch toggle. It logs switchOn or switchOff from the checkbox state and
 * stores that state in the activity's checkedStates under the subject id, where onPause later
 * reads it.
 */
package com.vallenix.android.s.activity.practice;

import unnamed.FrogTracker;
import unnamed.SubjectSettingItemView;
import unnamed.SubjectSwitchListener;

final class SubjectSettingSwitchListener implements SubjectSwitchListener {
    final SubjectSettingActivity activity;

    SubjectSettingSwitchListener(final SubjectSettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onSwitchChanged(final SubjectSettingItemView subjectSettingItemView) {
        FrogTracker.getInstance().logSubjectClick(subjectSettingItemView.getSubjectId(), this.activity.getActivityName(), subjectSettingItemView.checkBox.isChecked() ? "switchOn" : "switchOff");
        SubjectSettingActivity.getCheckedStates(this.activity).put(subjectSettingItemView.getSubjectId(), subjectSettingItemView.checkBox.isChecked());
    }
}
