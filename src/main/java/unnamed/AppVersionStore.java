/*
 * Keeps app data in preference tables: a VersionInfo as JSON under "version.info" in the common
 * table, and a highlight color int in the user table. getVersionStore lazily creates the single
 * instance in the inherited instance field, locking on PrefsHelper.class.
 */
package unnamed;

import com.vallenix.android.common.data.VersionInfo;
import com.vallenix.android.common.ubb.UbbSelectorPair.HighlightColor;

public class AppVersionStore extends PrefsHelper {
    public static AppVersionStore getVersionStore() {
        if (instance == null) {
            synchronized (PrefsHelper.class) {
                if (instance == null) {
                    instance = new AppVersionStore();
                }
            }
        }
        return (AppVersionStore) instance;
    }

    public VersionInfo loadVersionInfo() {
        // A missing key yields null, which is passed to the parser. Any exception from parsing is
        // logged and turns into a null result.
        String versionInfoJson = PrefTables.getCommonTable().getString("version.info", null);
        VersionInfo info;
        try {
            info = JsonParser.fromJson(versionInfoJson, VersionInfo.class);
        } catch (Exception e) {
            Logger.error(this, "", e);
            info = null;
        }
        return info;
    }

    public static void saveVersionInfo(VersionInfo versionInfo) {
        // Null removes the stored entry, so a later loadVersionInfo reads an absent key.
        if (versionInfo == null) {
            PrefTables.getCommonTable().edit().remove("version.info").commit();
        } else {
            PrefTables.getCommonTable().edit().putString("version.info", versionInfo.writeJson()).commit();
        }
    }

    /**
     * The width text content is laid out in: the screen width.
     */
    public static int getContentWidth() {
        return DisplayConstants.screenWidth;
    }

    public static void saveHighlightColor(int color) {
        PrefTables.getUserTable().edit().putInt("last.time.highlight.color", color).commit();
    }

    public static int loadHighlightColor() {
        // Falls back to HighlightColor.BLUE's value when no color has been saved.
        return PrefTables.getUserTable().getInt("last.time.highlight.color", HighlightColor.BLUE.value());
    }
}
