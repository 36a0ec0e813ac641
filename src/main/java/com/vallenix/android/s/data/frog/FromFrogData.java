/*
 * UniFrogData subclass that forwards its name segments and adds a from string.
 */
package com.vallenix.android.s.data.frog;

import com.vallenix.android.uni.data.frog.UniFrogData;

public class FromFrogData extends UniFrogData {

    private String from;

    public FromFrogData(String from, String... names) {
        super(names);
        this.from = from;
    }
}
