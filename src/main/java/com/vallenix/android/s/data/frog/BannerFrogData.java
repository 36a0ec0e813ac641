/*
 * UniFrogData subclass that passes its name segments up and stores one integer bannerId.
 */
package com.vallenix.android.s.data.frog;

import com.vallenix.android.uni.data.frog.UniFrogData;

public class BannerFrogData extends UniFrogData {

    private int bannerId;

    public BannerFrogData(int bannerId, String... names) {
        super(names);
        this.bannerId = bannerId;
    }
}
