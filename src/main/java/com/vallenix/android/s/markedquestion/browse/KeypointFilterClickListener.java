/*
 * Handles a tap on the keypoint screen's filter item. It logs the click with the course id and
 * builds dialog arguments from the tapped view's offset. It then shows FilterDialog through the
 * activity's controller, with the activity's filter callback attached.
 */
package com.vallenix.android.s.markedquestion.browse;

import android.os.Bundle;
import android.widget.CheckedTextView;

import com.vallenix.android.s.data.frog.SubjectFrogData;

import unnamed.DimenUtils;
import unnamed.CheckedTextBase;
import unnamed.DensityUtils;
import unnamed.FilterDialog;

final class KeypointFilterClickListener extends CheckedTextBase {
    final KeypointMarkedQuestionsActivity activity;

    KeypointFilterClickListener(KeypointMarkedQuestionsActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Logs the filter click, then opens the dialog with the checked text and the activity's filter
     * callback.
     */
    @Override
    public final void onClick(CheckedTextView itemView) {
        KeypointMarkedQuestionsActivity.access$6100()
                .log(new SubjectFrogData(activity.getCourseId(), "/click", "TreePointView", "filter"));
        Bundle args = FilterDialog.buildArguments(DimenUtils.getViewOffset(itemView));
        // The callback goes on the dialog that showDialog returns, which is how a chosen filter
        // gets back to the activity.
        activity.controller.showDialog(FilterDialog.class, args).setCallback(activity.filterCallback);
    }
}
