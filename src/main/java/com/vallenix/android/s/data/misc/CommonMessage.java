/*
 * Holds a message's id and title; the id can be read and set, the title only read.
 */
package com.vallenix.android.s.data.misc;

import com.vallenix.android.common.data.BaseData;

public class CommonMessage extends BaseData {
    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }
}
