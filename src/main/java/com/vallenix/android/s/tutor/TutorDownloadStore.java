/*
 * Keeps the state for a silently downloaded tutor APK: the saved version info, a downloaded flag,
 * a home-promotion record in preferences, and the `-silent.apk` file in the APK directory. The
 * download URL comes from the saved version info by adding `-silent` before `.apk`. The file is
 * found again by scanning `apkDir`. That file decides whether a download is needed, whether the
 * home promotion may show, and what gets installed. The promotion record is a count plus a
 * timestamp, written by `recordHomePromotionShown` and read by `shouldShowHomePromotion`.
 */
package com.vallenix.android.s.tutor;

import com.vallenix.android.common.data.VersionInfo;
import com.vallenix.android.uni.UniApplication;

import java.io.File;

import unnamed.ArrayUtils;
import unnamed.FeatureSwitch;
import unnamed.FileUtils;
import unnamed.Navigator;
import unnamed.NetworkUtils;
import unnamed.StringUtils2;
import unnamed.ThirdPartyAppHelper;
import unnamed.TimeUtils;
import unnamed.UniPrefStore;
import unnamed.UserLogic;

public final class TutorDownloadStore {
    private static final String KEY_VERSION_INFO = "tutor.version.info";
    private static final String KEY_DOWNLOADED = "tutor.downloaded";
    private static final String KEY_HOME_PROMOTTION_TIME = "tutor.home.promotion.time";
    /**
     * Null when the `apk` folder under the storage dir could not be ensured; every lookup then
     * finds no silent APK.
     */
    public static File apkDir;
    static {
        File f = new File(NetworkUtils.getStorageDir(), "apk");
        if (FileUtils.ensureDir(f)) {
            apkDir = f;
        } else {
            apkDir = null;
        }
    }

    /**
     * Passing null deletes the stored entry, so `getSilentApkUrl` returns null afterwards.
     */
    public static void saveVersionInfo(VersionInfo versionInfo) {
        if (versionInfo == null) {
            UniPrefStore.getInstance();
            UniPrefStore.removeKey(UniPrefStore.getDefaultPrefs(), KEY_VERSION_INFO);
            return;
        }
        UniPrefStore.getInstance();
        UniPrefStore.putJsonable(UniPrefStore.getDefaultPrefs(), KEY_VERSION_INFO, versionInfo);
    }

    /**
     * Derives the silent variant of the saved download URL, e.g. `.../tutor.apk` becomes
     * `.../tutor-silent.apk`; returns null when nothing is saved or the URL does not end in
     * `.apk`.
     */
    public static String getSilentApkUrl() {
        UniPrefStore.getInstance();
        VersionInfo versionInfo = UniPrefStore.getJsonable(UniPrefStore.getDefaultPrefs(), KEY_VERSION_INFO,
                VersionInfo.class);
        if (versionInfo == null) {
            return null;
        }
        String url = versionInfo.getUrl();
        if (url.endsWith(".apk")) {
            url = url.substring(0, url.length() - ".apk".length());
            url += "-silent.apk";
            return url;
        }
        return null;
    }

    public static String getSilentApkName() {
        File file = findSilentApk();
        return file == null ? null : file.getName();
    }

    /**
     * Returns the first file in the listing whose name ends with `-silent.apk`, so with several
     * such files the pick follows `listFiles` order; returns null when the directory is missing or
     * the listing is empty.
     */
    public static File findSilentApk() {
        if (apkDir != null) {
            File[] files = apkDir.listFiles();
            if (!ArrayUtils.isEmpty(files)) {
                for (File file : files) {
                    if (file.getName().endsWith("-silent.apk")) {
                        return file;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Combines the saved URL's directory with the name of the APK found on disk.
     */
    public static String getSilentApkPath() {
        String url = getSilentApkUrl();
        File file = findSilentApk();
        return buildSilentApkUrl(url, file);
    }

    public static String buildSilentApkUrl(String url, File file) {
        if (url != null && file != null) {
            String[] segs = url.split("/");
            segs[segs.length - 1] = file.getName().replace("-silent.apk", ".apk");
            return StringUtils2.join(segs, "/");
        }
        return null;
    }

    /**
     * Returns false without doing anything when no silent APK is on disk; otherwise hands its
     * absolute path to the installer and reports true.
     */
    public static boolean installSilentApk() {
        File file = findSilentApk();
        if (file == null) {
            return false;
        }
        Navigator.installApk(UniApplication.getInstance(), file.getAbsolutePath());
        return true;
    }

    /**
     * False whenever the tutor app is installed; otherwise true if the downloaded key was never
     * written, or if a silent APK is still lying on disk.
     */
    public static boolean needsDownload() {
        if (ThirdPartyAppHelper.isTutorInstalled()) {
            return false;
        }
        UniPrefStore.getInstance();
        if (!UniPrefStore.hasKey(KEY_DOWNLOADED)) {
            return true;
        }
        if (findSilentApk() != null) {
            return true;
        }
        return false;
    }

    /**
     * Writes the flag under `KEY_DOWNLOADED`, the same key `needsDownload` checks with `hasKey`.
     */
    public static void clearDownloadedFlag() {
        UniPrefStore.getInstance();
        UniPrefStore.setFlag(KEY_DOWNLOADED);
    }

    /**
     * Allowed only with the silent switch on, for non-new users, when the app is not installed and
     * a silent APK exists. The record must be absent, or have count 1 with a timestamp inside the
     * week. So the first show is always allowed, a second is allowed within a week of it, and
     * after two shows (count 2) never again.
     */
    public static boolean shouldShowHomePromotion() {
        if (!FeatureSwitch.isTutorSilent()) {
            return false;
        }
        UserLogic.getInstance();
        if (UserLogic.isNewUser()) {
            return false;
        }
        UniPrefStore.getInstance();
        HomePromotionTime promotionTime;
        promotionTime = UniPrefStore.getJsonable(UniPrefStore.getPrefs(),
                KEY_HOME_PROMOTTION_TIME, HomePromotionTime.class);
        // 604800000 ms is one week
        boolean shouldShow = promotionTime == null || (promotionTime.count == 1 &&
                TimeUtils.isWithin(promotionTime.timestamp, 604800000L));
        return shouldShow && !ThirdPartyAppHelper.isTutorInstalled() && findSilentApk() != null;
    }

    /**
     * Increments the stored count and stamps the current time; a missing record starts at count 0,
     * so the first call stores count 1.
     */
    public static void recordHomePromotionShown() {
        UniPrefStore.getInstance();
        HomePromotionTime promotionTime = UniPrefStore.getJsonable(UniPrefStore.getPrefs(),
                KEY_HOME_PROMOTTION_TIME, HomePromotionTime.class);
        if (promotionTime == null) {
            promotionTime = new HomePromotionTime();
        }
        ++promotionTime.count;
        promotionTime.timestamp = System.currentTimeMillis();
        UniPrefStore.getInstance();
        UniPrefStore.putJsonable(UniPrefStore.getPrefs(), KEY_HOME_PROMOTTION_TIME, promotionTime);
    }

    public static String getFileName(String url) {
        if (url == null) {
            return null;
        }
        String[] segs = url.split("/");
        return segs[segs.length - 1];
    }
}
