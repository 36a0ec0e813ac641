/*
 * UniFrogData with fixed name segments "/event", "NoneReg/Bind", "success", plus a caller-given
 * from string.
 */
package com.vallenix.android.s.data.frog;

import com.vallenix.android.uni.data.frog.UniFrogData;

public class EventBandSuccess extends UniFrogData {

    private String from;

    public EventBandSuccess(String from) {
        super("/event", "NoneReg/Bind", "success");
        this.from = from;
    }
}
