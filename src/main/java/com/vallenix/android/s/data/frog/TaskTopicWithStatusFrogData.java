/*
 * TaskTopicFrogData subclass adding a status code for completion.
 */
package com.vallenix.android.s.data.frog;

public class TaskTopicWithStatusFrogData extends TaskTopicFrogData {

    private int status;

    public TaskTopicWithStatusFrogData(boolean isFinished, int id, String... names) {
        super(id, names);
        // Finished gives status 0 and unfinished gives 1.
        this.status = isFinished ? 0 : 1;
    }
}
