package com.vallenix.android.uni.data.frog;

import unnamed.UserLogic;

/**
 * A record that carries the user's phase at the time it is made.
 */
public class PhaseFrogData extends UniFrogData {

    private int phaseId;

    public PhaseFrogData(String... names) {
        super(names);
        phaseId = UserLogic.getPhaseId2();
    }
}
