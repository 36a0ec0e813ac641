/*
 * UniFrogData subclass that forwards its name segments and adds a from string.
 */
package com.vallenix.android.s.data.frog;

import com.vallenix.android.uni.data.frog.UniFrogData;

public class PromotionFrogData extends UniFrogData {

    private String from;

    public PromotionFrogData(String from, String... names) {
        super(names);
        this.from = from;
    }
}
