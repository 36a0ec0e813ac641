// Stand-in for the QQ open SDK's com.tencent.tauth.Tencent (not served by any registry).
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.List;

/**
 * A share goes to the QQ app as a mqqapi:// view intent when QQ is installed, and does nothing otherwise.
 */
public class Tencent {
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /**
     * The listener is never called here, whereas the SDK reports completion, error or cancellation
     * to it.
     */
    public void shareToQQ(Activity activity, Bundle params, Object listener) {
        share(activity, "to_fri", params);
    }

    public void shareToQzone(Activity activity, Bundle params, Object listener) {
        share(activity, "to_qzone", params);
    }

    private void share(Activity activity, String target, Bundle params) {
        Uri.Builder uri = new Uri.Builder().scheme("mqqapi").authority("share").appendPath(target)
                .appendQueryParameter("app_id", appId);
        for (String key : params.keySet()) {
            Object value = params.get(key);
            if (value instanceof List) {
                StringBuilder joined = new StringBuilder();
                for (Object item : (List<?>) value) {
                    joined.append(joined.length() > 0 ? ";" : "").append(item);
                }
                value = joined;
            }
            if (value != null) {
                uri.appendQueryParameter(key, value.toString());
            }
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri.build()).setPackage("com.tencent.mobileqq");
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }
}
