package com.vallenix.android.s.data.question;

import com.vallenix.android.common.data.BaseData;

/**
 * A text the user wrote. Status 0 means it is still being initialised on the server.
 */
public class Text extends BaseData {

    private long textId;
    private String content;
    private int status;

    public long getTextId() {
        return textId;
    }

    public String getContent() {
        return content;
    }

    public boolean isInitStatus() {
        return status == 0;
    }
}
