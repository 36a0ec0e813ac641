/*
 * Holds one inbox entry's id, title, timestamp, read status and link url. Every field except url
 * has a setter, so the url can only be read.
 */
package com.vallenix.android.s.data.misc;

import com.vallenix.android.common.data.BaseData;

/**
 * One inbox message; status 1 is unread, 0 read.
 */
public class UserMessage extends BaseData {
    private int id;
    private String title;
    private long timestamp;
    private int status;
    private String url;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Stores any int as given; it does not check the value against the unread and read codes.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getUrl() {
        return url;
    }
}
