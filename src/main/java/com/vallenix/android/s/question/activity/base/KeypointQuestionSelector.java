/*
 * Forwards each index change to the keypoint activity's selectQuestion, which does nothing until
 * the pager is ready.
 */
package com.vallenix.android.s.question.activity.base;

import unnamed.IndexListener;

public final class KeypointQuestionSelector extends IndexListener {
    final KeypointBrowseActivity activity;

    public KeypointQuestionSelector(KeypointBrowseActivity keypointBrowseActivity) {
        this.activity = keypointBrowseActivity;
    }

    @Override
    public final void onIndexChanged(int index) {
        this.activity.selectQuestion(index);
    }
}
