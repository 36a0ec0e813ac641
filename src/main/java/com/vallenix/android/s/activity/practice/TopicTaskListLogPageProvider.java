/*
 * Supplies page-logging settings for the task list activity: logging is always enabled and the
 * page is named "TaskList", the same as the activity's frog page.
 */
package com.vallenix.android.s.activity.practice;

import unnamed.LogPageProvider;

final class TopicTaskListLogPageProvider implements LogPageProvider {
    final TopicTaskListActivity activity;

    TopicTaskListLogPageProvider(TopicTaskListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldLog() {
        return true;
    }

    @Override
    public final String getLogPageName() {
        return "TaskList";
    }
}
