package com.vallenix.android.s.data.addon;

import com.vallenix.android.common.data.BaseData;

/**
 * This device as registered for push messages: its push channel id, and the id the server gives
 * the registration.
 */
public class PushDevice extends BaseData {

    private int id;

    private String channelId;

    private String platform;

    public static PushDevice newInstance(String channelId) {
        PushDevice device = new PushDevice();
        device.channelId = channelId;
        device.platform = "android";
        return device;
    }

    public int getId() {
        return id;
    }
}
