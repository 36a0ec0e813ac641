/*
 * Log entry of category CAT_CRASH carrying one stack trace as text.
 */
package com.vallenix.android.common.data;

/**
 * The trace is kept whole, as a single string.
 */
public class CrashFrogData extends FrogData {

    private String stackTrace;

    public CrashFrogData(String stackTrace) {
        super(CAT_CRASH);
        this.stackTrace = stackTrace;
    }
}
