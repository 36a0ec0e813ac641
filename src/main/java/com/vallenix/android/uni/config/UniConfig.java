package com.vallenix.android.uni.config;

/**
 * How this package is built: which servers it talks to by default (test or online) and the ids
 * it uses with the crash reporter, push and WeChat.
 */
public class UniConfig {

    public enum PackageMode {
        DEBUG, TEST, ONLINE
    }

    private final PackageMode mode;

    public UniConfig(PackageMode mode) {
        this.mode = mode;
    }

    public PackageMode getMode() {
        return mode;
    }

    public boolean isNotOnline() {
        return mode != PackageMode.ONLINE;
    }

    public String getBuglyAppId() {
        return "YOUR_BUGLY_APP_ID";
    }

    public String getBuglyTestAppId() {
        return "YOUR_BUGLY_TEST_APP_ID";
    }

    public String getMiServiceAppId() {
        return "YOUR_MIPUSH_APP_ID";
    }

    public String getMiServiceAppKey() {
        return "YOUR_MIPUSH_APP_KEY";
    }

    public String getMiServiceTestAppId() {
        return "YOUR_MIPUSH_TEST_APP_ID";
    }

    public String getMiServiceTestAppKey() {
        return "YOUR_MIPUSH_TEST_APP_KEY";
    }

    public String getWeChatAppId() {
        return "YOUR_WECHAT_APP_ID";
    }
}
