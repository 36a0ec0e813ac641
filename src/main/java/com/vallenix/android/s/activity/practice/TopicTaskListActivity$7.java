package com.vallenix.android.s.activity.practice;

import android.widget.CheckedTextView;

import unnamed.CheckedTextBase;
import unnamed.FrogTracker;
import unnamed.PracticeRouter;

/**
 * Title bar action: it logs the "moreTopic" click under TaskList, then opens the topic list.
 */
final class TopicTaskListActivity$7 extends CheckedTextBase {
    final TopicTaskListActivity activity;

    TopicTaskListActivity$7(TopicTaskListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onCheckedTextClick(CheckedTextView view) {
        FrogTracker.getInstance8().logPhaseClick("TaskList", "moreTopic");
        PracticeRouter.startTopicList(activity);
    }
}
