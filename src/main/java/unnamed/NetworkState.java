/*
 * Holds a single UniConfig built lazily from the manifest's package mode. The mode checks
 * isOnline, isTestMode and isDebugMode read that config. refresh discards the instance and builds
 * it again from the manifest.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.vallenix.android.common.BaseApplication;
import com.vallenix.android.uni.config.UniConfig;

/**
 * The package's configuration, read from the manifest's meta-data "package_mode" (DEBUG, TEST or
 * ONLINE; ONLINE when absent).
 */
public final class NetworkState {

    private static NetworkState instance;

    public final UniConfig config;

    private NetworkState(UniConfig config) {
        this.config = config;
    }

    /**
     * Static synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized NetworkState getInstance() {
        if (instance == null) {
            instance = new NetworkState(new UniConfig(readMode()));
        }
        return instance;
    }

    public static void ensureLoaded() {
        getInstance();
    }

    /**
     * Reads the configuration again.
     */
    public static synchronized void refresh() {
        // Holds the same class lock as getInstance, so a caller never sees the cleared null
        // instance.
        instance = null;
        getInstance();
    }

    private static UniConfig.PackageMode readMode() {
        try {
            ApplicationInfo info = BaseApplication.getContext().getPackageManager().getApplicationInfo(
                    BaseApplication.getContext().getPackageName(), PackageManager.GET_META_DATA);
            // Missing meta-data or a missing key falls through to the ONLINE default.
            String mode = info.metaData != null ? info.metaData.getString("package_mode") : null;
            if (mode != null) {
                // An unknown mode name makes valueOf throw IllegalArgumentException, which is
                // caught and logged, and the mode falls back to ONLINE.
                return UniConfig.PackageMode.valueOf(mode);
            }
        } catch (PackageManager.NameNotFoundException | IllegalArgumentException e) {
            Logger.error("NetworkState", "", e);
        }
        return UniConfig.PackageMode.ONLINE;
    }

    public boolean isOnline() {
        // Only ONLINE counts; TEST and DEBUG both return false.
        return config.getMode() == UniConfig.PackageMode.ONLINE;
    }

    /** A package not built for the online servers (as UniApplication's isDebug). */
    public boolean isDebugMode() {
        return config.isNotOnline();
    }

    public boolean isTestMode() {
        return config.getMode() == UniConfig.PackageMode.TEST;
    }
}
