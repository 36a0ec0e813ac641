package com.vallenix.android.s.markedquestion.data;

import com.vallenix.android.common.data.BaseData;

/**
 * Something attached to a note, such as a picture; NoteAccessoryDeserializer reads it by type.
 */
public class NoteAccessory extends BaseData {
    private int type;
    private String url;

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
