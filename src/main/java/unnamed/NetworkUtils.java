/*
 * Static helpers that report device, app and network facts, each read fresh from the application
 * Context that BaseApplication supplies; the class keeps no state of its own. Network checks all
 * go through activeNetwork, which gives null when no connectivity service or active network
 * exists, and several public methods are aliases that return another method's result unchanged.
 * Package facts come from the PackageManager entry for the app's own package. Storage helpers
 * start from getStorageDir, which picks external app files when the card is mounted and internal
 * files otherwise, so free space and the log folder follow that choice.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.vallenix.android.common.BaseApplication;

import java.io.File;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The device, app and network facts the app reports and checks: connectivity, versions, vendor,
 * storage directories.
 */
public final class NetworkUtils {

    /**
     * Only static members, so instances are not allowed.
     */
    private NetworkUtils() {
    }

    private static Context context() {
        return BaseApplication.getContext();
    }

    /**
     * Null here is what every caller reads as "not connected".
     */
    private static NetworkInfo activeNetwork() {
        ConnectivityManager manager = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo info = activeNetwork();
        // An active network that is still connecting or has dropped counts as unavailable.
        return info != null && info.isConnected();
    }

    /**
     * Same result as isNetworkAvailable.
     */
    public static boolean isNetworkConnected() {
        return isNetworkAvailable();
    }

    /**
     * Same result as isNetworkAvailable.
     */
    public static boolean isConnected() {
        return isNetworkAvailable();
    }

    public static boolean isWifi() {
        NetworkInfo info = activeNetwork();
        // Requires a connected network of the wifi type; a connected mobile network gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isMobileNetwork() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * "wifi", "2G", "3G", "4G", "mobile" for another mobile type, or "none".
     */
    public static String getNetworkType() {
        // A disconnected network is treated as no network, so "none" covers both a null result and
        // a network that is not connected.
        NetworkInfo info = activeNetwork();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        // Only mobile networks reach here, and each is bucketed by its radio subtype. For example,
        // a connected mobile network on LTE returns "4G", while any subtype not listed, such as an
        // unknown one, falls to "mobile".
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            default:
                return "mobile";
        }
    }

    /**
     * Same result as getNetworkType.
     */
    public static String getNetwork() {
        return getNetworkType();
    }

    private static PackageInfo packageInfo() {
        try {
            // Looks up the app's own package, which is installed while it runs, so the checked
            // exception is rethrown unchecked instead of being handled.
            return context().getPackageManager().getPackageInfo(context().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getPackageName() {
        return context().getPackageName();
    }

    public static int getVersionCode() {
        return packageInfo().versionCode;
    }

    public static String getVersionName() {
        return packageInfo().versionName;
    }

    public static String getAppVersion() {
        return getVersionName();
    }

    public static int getOsVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * The distribution channel from the manifest's meta-data "vendor" ("default" when absent).
     */
    public static String getVendor() {
        try {
            ApplicationInfo info = context().getPackageManager().getApplicationInfo(context().getPackageName(),
                    PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares none. String.valueOf turns a value
            // stored as a number into text.
            if (info.metaData != null && info.metaData.get("vendor") != null) {
                return String.valueOf(info.metaData.get("vendor"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup is logged and falls through to "default".
            Logger.error("NetworkUtils", "", e);
        }
        return "default";
    }

    /**
     * Same result as getVendor.
     */
    public static String getChannel() {
        return getVendor();
    }

    public static String getClientId() {
        String id = Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
        // The ANDROID_ID setting can be null, and callers get an empty string instead.
        return id != null ? id : "";
    }

    public static DisplayMetrics getDisplayMetrics() {
        return context().getResources().getDisplayMetrics();
    }

    public static boolean isHighMemory() {
        ActivityManager manager = (ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE);
        // getMemoryClass is the per-app heap limit in megabytes, so a 64 MB limit or more counts
        // as high memory; a missing service counts as low.
        return manager != null && manager.getMemoryClass() >= 64;
    }

    public static boolean isSdCardMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isStorageReady() {
        // True when the folder exists or mkdirs creates it; false when creation fails.
        return getStorageDir().isDirectory() || getStorageDir().mkdirs();
    }

    public static long getSdCardAvailableSpace() {
        File dir = getStorageDir();
        // Measures whichever volume getStorageDir chose, so this is internal free space when no
        // card is mounted.
        StatFs stat = new StatFs(dir.getPath());
        return stat.getAvailableBytes();
    }

    public static File getBaseDir() {
        return context().getFilesDir();
    }

    /**
     * External app files when the card is there, else internal files.
     */
    public static File getStorageDir() {
        // getExternalFilesDir can return null even when the card reports mounted, which is why the
        // fallback runs on the result as well as the mount state.
        File dir = isSdCardMounted() ? context().getExternalFilesDir(null) : null;
        return dir != null ? dir : context().getFilesDir();
    }

    public static File getCacheRoot() {
        return context().getCacheDir();
    }

    public static File getLogDir() {
        File dir = new File(getStorageDir(), "log");
        // The result of mkdirs is not checked; the File is returned either way.
        dir.mkdirs();
        return dir;
    }

    public static File getDatabaseDir() {
        // The database path of any file name sits in the app's database folder, so its parent is
        // that folder; no file is created for the name.
        return context().getDatabasePath("x").getParentFile();
    }

    public static String getMac() {
        // Asked of the application context rather than the current one.
        WifiManager manager = (WifiManager) context().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = manager == null ? null : manager.getConnectionInfo();
        return info == null ? "" : String.valueOf(info.getMacAddress());
    }

    public static String getIp() {
        try {
            // Returns the first address found, in enumeration order, that is not loopback and is
            // four bytes long, meaning IPv4; IPv6 addresses are skipped.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while enumerating is logged, and the empty result below is returned.
            Logger.error("NetworkUtils", "", e);
        }
        return "";
    }
}
