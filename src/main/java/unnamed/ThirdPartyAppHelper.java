package unnamed;

import com.vallenix.android.uni.UniApplication;

/**
 * Checks and launches companion apps by exact package name. The launch passes a key built by
 * SharedDataCache.
 */
public abstract class ThirdPartyAppHelper
{

    public ThirdPartyAppHelper()
    {
    }

    public static boolean isTutorInstalled()
    {
        return PackageUtils.isInstalled(UniApplication.getInstance(), "com.zensazo.tutor");
    }

    public static void launchTutor()
    {
        PackageUtils.launch(UniApplication.getInstance(), "com.zensazo.tutor", SharedDataCache.createKeyfromBundle());
    }

    public static boolean isSolarInstalled()
    {
        return PackageUtils.isInstalled(UniApplication.getInstance(), "com.vallenix.android.solar");
    }
}
