package com.vallenix.android.s.data.discovery.promotion;

import com.vallenix.android.common.data.BaseData;

/**
 * One discovery entry: title, icons for day and night, its feature switch, the event it
 * belongs to, and where it leads (a native link, else a web page).
 */
public class Promotion extends BaseData {
    private String title;
    private String description;
    private String icon;
    private String nightIcon;
    private String switchKey;
    private long eventId;
    private String nativeUrl;
    private String webUrl;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    public String getNightIcon() {
        return nightIcon;
    }

    public String getSwitchKey() {
        return switchKey;
    }

    public long getEventId() {
        return eventId;
    }

    public String getNativeUrl() {
        return nativeUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }
}
