// Stand-in for Xiaomi push's com.xiaomi.mipush.sdk.MiPushCommandMessage (not served by any registry).
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

/**
 * Unlike the SDK's class, holds no command arguments or reason.
 */
public class MiPushCommandMessage implements Serializable {
    private final String command;
    private final long resultCode;

    public MiPushCommandMessage(String command, long resultCode) {
        this.command = command;
        this.resultCode = resultCode;
    }

    public String getCommand() {
        return command;
    }

    public long getResultCode() {
        return resultCode;
    }

    @Override
    public String toString() {
        return "MiPushCommandMessage{command=" + command + ", resultCode=" + resultCode + "}";
    }
}
