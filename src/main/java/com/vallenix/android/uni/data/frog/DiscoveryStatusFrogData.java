package com.vallenix.android.uni.data.frog;

/**
 * The discovery page was opened.
 */
public class DiscoveryStatusFrogData extends PhaseFrogData {

    public DiscoveryStatusFrogData() {
        super("/event", "Discover", "enter");
    }
}
