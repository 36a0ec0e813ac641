package com.vallenix.android.uni.data.frog;

/**
 * The user was active on a page.
 */
public class EventActive extends UniFrogData {

    public EventActive(String page) {
        super("/event", page, "active");
    }
}
