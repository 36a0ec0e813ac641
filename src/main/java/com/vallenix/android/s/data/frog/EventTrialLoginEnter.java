/*
 * EventPhaseActivityEnter subclass that passes the label to its parent and adds a from string.
 */
package com.vallenix.android.s.data.frog;

import com.vallenix.android.uni.data.frog.EventPhaseActivityEnter;

public class EventTrialLoginEnter extends EventPhaseActivityEnter {

    private String from;

    public EventTrialLoginEnter(String label, String from) {
        super(label);
        this.from = from;
    }
}
