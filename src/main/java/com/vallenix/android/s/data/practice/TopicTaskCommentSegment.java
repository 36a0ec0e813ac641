/*
 * One page of comments together with a total count; the total is whatever number was given, not
 * computed from items, so it can exceed items.size().
 */
package com.vallenix.android.s.data.practice;

import com.vallenix.android.common.data.BaseData;
import java.util.List;

public class TopicTaskCommentSegment extends BaseData {

    private int total;
    private List<TopicTaskComment> items;

    /**
     * Leaves total 0 and items null.
     */
    public TopicTaskCommentSegment() {
    }

    public TopicTaskCommentSegment(int total, List<TopicTaskComment> items) {
        this.total = total;
        this.items = items;
    }

    public int getTotal() {
        return total;
    }

    public List<TopicTaskComment> getItems() {
        return items;
    }
}
