/*
 * Adds the device id to each record, read from the shared DeviceIdProvider instance at
 * construction.
 */
package com.vallenix.android.uni.data.frog;

import unnamed.DeviceIdProvider;

/**
 * A record that names the device.
 */
public class UniFrogDataWithUdid extends UniFrogData {

    private long udid;

    public UniFrogDataWithUdid(String... names) {
        super(names);
        // Read once here, so a later change in the provider does not reach this record.
        udid = DeviceIdProvider.getInstance().deviceId;
    }
}
