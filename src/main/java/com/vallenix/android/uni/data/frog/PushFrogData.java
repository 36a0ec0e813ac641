package com.vallenix.android.uni.data.frog;

/**
 * A push message shown or opened; id is the message, group or school it is about.
 */
public class PushFrogData extends UniFrogData {

    private int id;

    public PushFrogData(int id, String... names) {
        super(names);
        this.id = id;
    }
}
