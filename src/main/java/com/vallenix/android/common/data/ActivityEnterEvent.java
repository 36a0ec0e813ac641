package com.vallenix.android.common.data;

/**
 * Logged when an activity is entered: /event/{page}/enter.
 */
public class ActivityEnterEvent extends FrogData {

    public ActivityEnterEvent(String page) {
        super(CAT_EVENT, page, "enter");
    }
}
