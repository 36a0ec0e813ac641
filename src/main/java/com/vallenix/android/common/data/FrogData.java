/*
 * Event record that, at construction, snapshots the device type, OS and app versions, vendor,
 * network, a corrected timestamp and the identity fields kept in FrogStore. It also builds a url
 * from path fragments. Subclasses add further fields, and the whole object is serialised through
 * BaseData.
 */
package com.vallenix.android.common.data;

import unnamed.FrogStore;
import unnamed.NetworkUtils;
import unnamed.StringUtils2;

public class FrogData extends BaseData {

    public FrogData(String ... frags) {
        device = "android";
        osVersion = NetworkUtils.getOsVersion();
        appVersion = NetworkUtils.getAppVersion();
        vendor = NetworkUtils.getVendor();
        net = NetworkUtils.getNetwork();
        // The stored time offset is added to the local clock, e.g. a clock of 1000 ms with an
        // offset of 250 gives 1250. An offset of zero leaves the clock value unchanged.
        timestamp = System.currentTimeMillis() + FrogStore.getInstance().timeOffset;
        productId = FrogStore.getInstance().productId;
        deviceId = FrogStore.getInstance().deviceId;
        userId = FrogStore.getInstance().userId;
        trial = FrogStore.getInstance().trial;
        setUrl(frags);
    }

    public static String composeUrl(String ... frags) {
        // Delegates to StringUtils2.join with "/" as the separator.
        return StringUtils2.join(frags, "/");
    }

    public static final String CAT_EVENT = "/event";
    public static final String CAT_TIME = "/time";
    public static final String CAT_CRASH = "/crash";
    public static final String CAT_ERROR = "/error";
    public static final String CAT_CLICK = "/click";

    private String device;
    private int osVersion;
    private String appVersion;
    private String vendor;
    private String net;
    private long timestamp;
    private String url;
    private int productId;
    private long deviceId;
    /**
     * Boxed, so an unset duration, userId or trial stays null instead of 0 or false.
     */
    private Long duration;
    private Integer userId;
    private Boolean trial;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Replaces the whole url. The constructor calls it with its own fragments, so every instance
     * starts with a url.
     */
    public void setUrl(String ... frags) {
        url = composeUrl(frags);
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setVendor(String vendor)
    {
        this.vendor = vendor;
    }
}
