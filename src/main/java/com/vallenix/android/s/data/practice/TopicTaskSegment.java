/*
 * A total count and a list of topic tasks; the total is stored apart from the list's size.
 */
package com.vallenix.android.s.data.practice;

import com.vallenix.android.common.data.BaseData;
import java.util.List;

public class TopicTaskSegment extends BaseData {

    private int total;
    private List<TopicTask> items;

    public int getTotal() {
        return total;
    }

    public List<TopicTask> getItems() {
        return items;
    }
}
