package com.vallenix.android.s.data.sync;

import com.vallenix.android.common.data.BaseData;

/**
 * One changed resource: its path (key), its new version (value) and when it changed (ts).
 */
public class ResourceSyncEntry extends BaseData {

    private String key;

    private String value;

    private long ts;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public long getTs() {
        return ts;
    }
}
