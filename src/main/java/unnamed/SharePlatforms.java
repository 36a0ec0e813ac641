package unnamed;

import com.vallenix.android.uni.UniApplication;

/**
 * The share dialog's targets by type, each looked up as installed when fetched.
 */
public class SharePlatforms {

    /**
     * The target of the type, or null for an unknown type.
     */
    public static ShareTarget get(int type) {
        for (ShareTarget target : ShareDialog.shareTargets) {
            if (target.type == type) {
                target.installed = false;
                for (String packageName : target.packageNames) {
                    if (AppUtils.isAppInstalled(UniApplication.getInstance(), packageName)) {
                        target.installed = true;
                    }
                }
                return target;
            }
        }
        return null;
    }
}
