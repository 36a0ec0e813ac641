/*
 * Holds one message's title, timestamp and body text, and offers getters but no setters.
 */
package com.vallenix.android.s.data.misc;

import com.vallenix.android.common.data.BaseData;

public class MessageDetail extends BaseData {
    private String title;
    private long timestamp;
    private String content;

    public String getTitle() {
        return title;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getContent() {
        return content;
    }
}
