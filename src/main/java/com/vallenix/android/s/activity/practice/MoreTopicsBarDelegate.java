/*
 * Handles clicks on the task list's title bar: it logs a "moreTopic" click for the "TaskList" page
 * through FrogTracker and then opens the topic list screen from the owning activity.
 */
package com.vallenix.android.s.activity.practice;

import android.widget.CheckedTextView;

import unnamed.CheckedTextBase;
import unnamed.FrogTracker;
import unnamed.Navigator;

final class MoreTopicsBarDelegate extends CheckedTextBase {
    final TopicTaskListActivity activity;

    MoreTopicsBarDelegate(TopicTaskListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(CheckedTextView view) {
        FrogTracker.getInstance().logPhaseClick("TaskList", "moreTopic");
        Navigator.startTopicList(activity);
    }
}
