/*
 * TaskTopicWithStatusFrogData subclass that also records subscription as an int.
 */
package com.vallenix.android.s.data.frog;

public class TaskTopicWithStatusSubscribeFrogData extends TaskTopicWithStatusFrogData {

    private int subscribed;

    public TaskTopicWithStatusSubscribeFrogData(boolean isSubscribed, boolean isFinished, int id,
                                                String... names) {
        super(isFinished, id, names);
        // subscribed is 1 when true, the opposite sense to the inherited status, where 0 means
        // finished.
        this.subscribed = isSubscribed ? 1 : 0;
    }
}
