package com.vallenix.android.uni.data.frog;

/**
 * Activity enter event that carries the user's phase.
 */
public class EventPhaseActivityEnter extends PhaseFrogData {

    public EventPhaseActivityEnter(String page) {
        super("/event", page, "enter");
    }
}
