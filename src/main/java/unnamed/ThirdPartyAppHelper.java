/*
 * Checks by package name whether two companion apps are installed, and launches one of them with a
 * bundle from SharedDataCache.createKeyfromBundle().
 */
package unnamed;

import com.vallenix.android.uni.UniApplication;

public abstract class ThirdPartyAppHelper extends AppUtils
{

    public ThirdPartyAppHelper()
    {
    }

    public static boolean isTutorInstalled()
    {
        return isAppInstalled(UniApplication.getInstance(), "com.zensazo.tutor");
    }

    public static void launchTutor()
    {
        launchApp(UniApplication.getInstance(), "com.zensazo.tutor", SharedDataCache.createKeyfromBundle());
    }

    public static boolean isSolarInstalled()
    {
        return isAppInstalled(UniApplication.getInstance(), "com.vallenix.android.solar");
    }
}
