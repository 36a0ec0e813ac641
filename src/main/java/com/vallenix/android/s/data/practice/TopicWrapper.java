/*
 * Pairs a topic with an int order; after construction only the topic can be replaced, while the
 * order stays as built.
 */
package com.vallenix.android.s.data.practice;

import com.vallenix.android.common.data.BaseData;

/**
 * A cached topic with its place in the list.
 */
public class TopicWrapper extends BaseData {

    private int order;
    private Topic topic;

    /**
     * Leaves order 0 and topic null.
     */
    public TopicWrapper() {
    }

    public TopicWrapper(Topic topic, int order) {
        this.order = order;
        this.topic = topic;
    }

    public int getOrder() {
        return order;
    }

    public Topic getTopic() {
        return topic;
    }

    public void setTopic(Topic topic) {
        this.topic = topic;
    }
}
