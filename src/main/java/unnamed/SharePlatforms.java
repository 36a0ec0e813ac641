package unnamed;

import com.vallenix.android.uni.UniApplication;

/**
 * The share targets by type, each looked up as installed when fetched.
 */
public class SharePlatforms {
    private static final ShareTarget[] targets = {
            new ShareTarget(0, "com.tencent.mobileqq"),
            new ShareTarget(1, "com.tencent.mobileqq", "com.qzone"),
            new ShareTarget(2, "com.tencent.mm"),
            new ShareTarget(3, "com.tencent.mm"),
            new ShareTarget(4, "com.sina.weibo"),
    };

    /**
     * The target of the type, or null for an unknown type.
     */
    public static ShareTarget get(int type) {
        for (ShareTarget target : targets) {
            if (target.type == type) {
                target.installed = false;
                for (String packageName : target.packageNames) {
                    if (PackageUtils.isInstalled(UniApplication.getInstance(), packageName)) {
                        target.installed = true;
                    }
                }
                return target;
            }
        }
        return null;
    }
}
