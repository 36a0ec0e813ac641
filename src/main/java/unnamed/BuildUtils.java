package unnamed;

import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.vallenix.android.common.BaseApplication;

import java.io.File;

/**
 * Platform-version and build checks.
 */
public final class BuildUtils {

    private BuildUtils() {
    }

    /**
     * Before Android 3.0, which brought executeOnExecutor, layer types and custom selection menus.
     */
    public static boolean isPreHoneycomb() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB;
    }

    /**
     * Build.RADIO is only set before Android 4.0, which brought Build.getRadioVersion().
     */
    public static boolean isRadioFieldAvailable() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

    /**
     * Before Android 4.4: bringToFront needs a relayout, and a WebView takes a database path.
     */
    public static boolean needsLayoutRefresh() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT;
    }

    /**
     * A build that is not debuggable.
     */
    public static boolean isRelease() {
        return (BaseApplication.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0;
    }

    /**
     * This app is built in one form only, with every feature.
     */
    public static boolean isSpecialBuild() {
        return false;
    }

    /**
     * The replay engine's native libraries ship inside the package.
     */
    public static boolean isBundledBuild() {
        String dir = BaseApplication.getContext().getApplicationInfo().nativeLibraryDir;
        return dir != null && new File(dir, "libengine_jni.so").exists();
    }
}
