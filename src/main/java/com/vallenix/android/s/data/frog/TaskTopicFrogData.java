/*
 * PhaseFrogData subclass that forwards its name segments and stores a topicId.
 */
package com.vallenix.android.s.data.frog;

import com.vallenix.android.uni.data.frog.PhaseFrogData;

public class TaskTopicFrogData extends PhaseFrogData {

    private int topicId;

    public TaskTopicFrogData(int id, String... names) {
        super(names);
        this.topicId = id;
    }
}
