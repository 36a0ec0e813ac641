/*
 * Static helpers over the app's preference tables. They give access to the common, user-id, user
 * and setting tables, plus typed reads with defaults and writes that each commit their own edit.
 * Objects, lists and maps are stored as JSON strings through JsonParser and read back from the
 * stored string, with an empty string for a missing key. getInstance builds a lazy singleton,
 * though every other method is static.
 */
package unnamed;

import com.vallenix.android.common.exception.JsonException;
import com.vallenix.android.common.theme.ThemePlugin;
import com.vallenix.android.json.IJsonable;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

public class PrefsHelper {

    public static PrefsHelper getInstance() {
        if (instance == null)
            synchronized (PrefsHelper.class) {
                if (instance == null)
                    instance = new PrefsHelper();
            }
        return instance;
    }

    /**
     * Common table, which also holds the status bar height.
     */
    public static CommonSyncTableBase getPrefs() {
        return PrefTables.getCommonTable();
    }

    public static PrefIdTable getSharedPrefs() {
        return PrefTables.getUserIdTable();
    }

    public static CommonSyncTableBase getUserPrefs() {
        return PrefTables.getUserTable();
    }

    /**
     * Setting table; PersistentCache.save writes here.
     */
    public static CommonSyncTableBase getDefaultPrefs() {
        return PrefTables.getSettingTable();
    }

    /**
     * Returns the screen height held in DisplayConstants, not a stored preference.
     */
    @Deprecated
    public static int getLegacyHeight() {
        return DisplayConstants.screenHeight;
    }

    @Deprecated
    public static int getLegacyWidth() {
        return DisplayConstants.screenWidth;
    }

    public static int getStatusBarHeight() {
        // 0 when the height was never stored.
        return PrefTables.getCommonTable().getInt("status.bar.height", 0);
    }

    public static ThemePlugin.THEME getTheme() {
        // A missing theme reads as DAY; a stored name that matches no THEME constant makes valueOf
        // throw IllegalArgumentException.
        String name = PrefTables.getUserTable().getString("window.theme", ThemePlugin.THEME.DAY.name());
        return ThemePlugin.THEME.valueOf(name);
    }

    public static void putJsonable(CommonSyncTableBase table, String key, IJsonable jsonable) {
        String json = jsonable.writeJson();
        putString2(table, key, json);
    }

    /**
     * A missing key is parsed as an empty string; a JsonException is logged and the method returns
     * null.
     */
    public static <T extends IJsonable> T getJsonable(CommonSyncTableBase table, String key, Class<T> clazz) {
        T value = null;
        String json = table.getString(key, "");

        try {
            value = JsonParser.parseObject(json, clazz);
        } catch (JsonException e) {
            Logger.log("PrefStore", "", e);
        }

        return value;
    }

    /**
     * The TypeToken gives the JSON writer the list's element type.
     */
    public static void putList(CommonSyncTableBase table, String key, List<?> list, TypeToken<?> token) {
        String json = JsonParser.toJsonString(list, token);
        putString2(table, key, json);
    }

    public static <T> List<T> getList(CommonSyncTableBase table, String key, TypeToken<List<T>> token) {
        String json = table.getString(key, "");
        return JsonParser.parseList(json, token);
    }

    public static void putInt2(CommonSyncTableBase table, String key, int val) {
        // Each put commits its own edit, so a series of puts makes one commit per key.
        table.edit().putInt(key, val).commit();
    }

    public static int getInt(CommonSyncTableBase table, String key, int defValue) {
        return table.getInt(key, defValue);
    }

    public static void putLong2(CommonSyncTableBase table, String key, long val) {
        table.edit().putLong(key, val).commit();
    }

    /**
     * Returns -1 when the key is missing.
     */
    public static long getLong(CommonSyncTableBase table, String key) {
        return table.getLong(key, -1L);
    }

    public static void putString2(CommonSyncTableBase table, String key, String val) {
        table.edit().putString(key, val).commit();
    }

    /**
     * Returns an empty string when the key is missing.
     */
    public static String getString(CommonSyncTableBase table, String key) {
        return table.getString(key, "");
    }

    /**
     * Same as putInt2.
     */
    public static void putInt(CommonSyncTableBase table, String key, int val) {
        putInt2(table, key, val);
    }

    public static void putBoolean(CommonSyncTableBase table, String key, boolean val) {
        table.edit().putBoolean(key, val).commit();
    }

    public static boolean getBoolean(CommonSyncTableBase table, String key) {
        return table.getBoolean(key);
    }

    /**
     * The map is written as one JSON string under the key; getMap reads it back with the same
     * token type.
     */
    public static <KEY, VALUE> void putMap(CommonSyncTableBase table, String key, Map<KEY, VALUE> map, TypeToken<Map<KEY, VALUE>> token) {
        putString2(table, key, JsonParser.toJson(map, token));
    }

    public static <KEY, VALUE> Map<KEY, VALUE> getMap(CommonSyncTableBase table, String key, TypeToken<Map<KEY, VALUE>> token) {
        return JsonParser.fromJsonMap(table.getString(key, ""), token);
    }

    /**
     * Removes the key and commits at once.
     */
    public static void removeKey(CommonSyncTableBase table, String key) {
        table.edit().remove(key).commit();
    }


    /**
     * volatile, so the double-checked locking in getInstance sees a fully built instance.
     */
    public static volatile PrefsHelper instance;
}
