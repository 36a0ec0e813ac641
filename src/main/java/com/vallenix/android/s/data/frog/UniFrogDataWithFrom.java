package com.vallenix.android.s.data.frog;

import com.vallenix.android.uni.data.frog.UniFrogData;

public class UniFrogDataWithFrom extends UniFrogData {

    private String from;

    public UniFrogDataWithFrom(String from, String... names) {
        super(names);
        this.from = from;
    }
}
