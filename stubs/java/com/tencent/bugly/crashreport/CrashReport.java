// Stand-in for Tencent Bugly's com.tencent.bugly.crashreport.CrashReport (not served by any registry).
package com.tencent.bugly.crashreport;

import android.content.Context;

/**
 * Crash reporting to Bugly is off, so each call does nothing.
 */
public class CrashReport {

    public static class UserStrategy {

        public UserStrategy(Context context) {
        }

        public void setAppChannel(String appChannel) {
        }
    }

    public static void initCrashReport(Context context, String appId, boolean isDebug, UserStrategy strategy) {
    }

    public static void setUserId(String userId) {
    }
}
