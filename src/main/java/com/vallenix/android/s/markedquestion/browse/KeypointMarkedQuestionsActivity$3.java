package com.vallenix.android.s.markedquestion.browse;

import android.os.Bundle;
import android.widget.CheckedTextView;

import com.vallenix.android.s.data.frog.SubjectFrogData;

import unnamed.CheckedItemListener;
import unnamed.DensityUtils;
import unnamed.FilterDialogFragment;

final class KeypointMarkedQuestionsActivity$3 extends CheckedItemListener {
    final KeypointMarkedQuestionsActivity activity;

    KeypointMarkedQuestionsActivity$3(KeypointMarkedQuestionsActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Logs the filter click, then opens the dialog with the checked text and the activity's filter
     * callback.
     */
    @Override
    public final void onItemChecked(CheckedTextView itemView) {
        KeypointMarkedQuestionsActivity.access$6100()
                .log(new SubjectFrogData(activity.getCourseId(), "/click", "TreePointView", "filter"));
        Bundle args = FilterDialogFragment.createArgs(DensityUtils.getCheckedTextValue(itemView));
        activity.dialogManager.showDialog(FilterDialogFragment.class, args).setCallback(activity.filterCallback);
    }
}
