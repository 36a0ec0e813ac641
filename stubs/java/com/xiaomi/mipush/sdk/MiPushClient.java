// Stand-in for Xiaomi push's com.xiaomi.mipush.sdk.MiPushClient (not served by any registry).
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.UUID;

/**
 * Registration gives the device a reg id kept in the app's preferences and reports the "register" command to the
 * app's receivers; sendMessage hands a push message to them.
 */
public class MiPushClient {
    public static final String COMMAND_REGISTER = "register";
    private static final long ERROR_INVALID_PARAMS = 70000003L;

    public static void registerPush(Context context, String appId, String appKey) {
        long resultCode = ERROR_INVALID_PARAMS;
        if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey)) {
            SharedPreferences prefs = prefs(context);
            if (prefs.getString("reg_id", null) == null) {
                prefs.edit().putString("reg_id", UUID.randomUUID().toString().replace("-", "")).apply();
            }
            resultCode = 0;
        }
        send(context, PushMessageReceiver.ACTION_RECEIVE_MESSAGE, PushMessageReceiver.EXTRA_COMMAND,
                new MiPushCommandMessage(COMMAND_REGISTER, resultCode));
    }

    public static String getRegId(Context context) {
        return prefs(context).getString("reg_id", null);
    }

    /** Delivers a push message to the app's receivers, as the push service does when one comes in. */
    public static void sendMessage(Context context, MiPushMessage message, boolean arrived) {
        send(context, arrived ? PushMessageReceiver.ACTION_MESSAGE_ARRIVED : PushMessageReceiver.ACTION_RECEIVE_MESSAGE,
                PushMessageReceiver.EXTRA_MESSAGE, message);
    }

    private static void send(Context context, String action, String key, Serializable value) {
        Intent intent = new Intent(action).setPackage(context.getPackageName()).putExtra(key, value);
        context.sendBroadcast(intent);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("mipush", Context.MODE_PRIVATE);
    }
}
