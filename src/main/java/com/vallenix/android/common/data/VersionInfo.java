package com.vallenix.android.common.data;

import unnamed.NetworkUtils;
import unnamed.VersionComparator;

/**
 * The server's word on client versions: the newest version and where to get it, the oldest one
 * it still supports, and whether this client is supported.
 */
public class VersionInfo extends BaseData {

    private String currentVersion;

    private String minVersion;

    private String url;

    private String changeLog;

    private boolean supported = true;

    public String getCurrentVersion() {
        return currentVersion;
    }

    public String getMinVersion() {
        return minVersion;
    }

    public void setMinVersion(String minVersion) {
        this.minVersion = minVersion;
    }

    public String getUrl() {
        return url;
    }

    public String getChangeLog() {
        return changeLog;
    }

    public boolean isSupported() {
        return supported;
    }

    public void setSupported(boolean supported) {
        this.supported = supported;
    }

    /**
     * True when the newest version is later than the running one.
     */
    public boolean hasNewVersion() {
        return currentVersion != null
                && VersionComparator.compareVersion(NetworkUtils.getAppVersion(), currentVersion, false) < 0;
    }
}
