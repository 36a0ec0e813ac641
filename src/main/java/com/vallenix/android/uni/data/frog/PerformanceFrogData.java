package com.vallenix.android.uni.data.frog;

/**
 * A timing; either started now and finished by the tracker, or with its duration known.
 */
public class PerformanceFrogData extends UniFrogData {

    private String activity;

    public PerformanceFrogData(String page, String action) {
        super(CAT_TIME, page, action);
    }

    public PerformanceFrogData(String action, Long duration, String activity) {
        super(CAT_TIME, "Performance", action);
        setDuration(duration);
        this.activity = activity;
    }
}
