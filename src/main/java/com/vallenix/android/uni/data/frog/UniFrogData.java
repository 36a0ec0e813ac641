package com.vallenix.android.uni.data.frog;

import com.vallenix.android.common.data.FrogData;

/**
 * A Frog record of this app; the names make its URL, e.g. "/click", page, action.
 */
public class UniFrogData extends FrogData {

    public UniFrogData(String... names) {
        super(names);
    }
}
