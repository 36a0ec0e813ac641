/*
 * Lazily created singleton over the preference tables. Static helpers keep app-wide values in the
 * common table, including the login type, the two apetex sizes, the gray version info and the
 * register count. The PrefIdTable helpers key each read and write by the current user id and store
 * objects, lists and maps as JSON strings. Because that id is looked up on every call, a
 * logged-out state reads and writes under -1. loadVersionInfo merges a stored gray VersionInfo
 * into the inherited one when gated launch is on.
 */
package unnamed;

import com.vallenix.android.common.data.DataWithExpiration;
import com.vallenix.android.common.data.VersionInfo;
import com.vallenix.android.common.exception.JsonException;
import com.vallenix.android.common.util.ApeRegUtils.LoginType;
import com.vallenix.android.json.IJsonable;
import com.vallenix.android.s.data.UserInfo;
import com.vallenix.android.uni.exception.NotLoginException;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

public final class UniPrefStore extends AppVersionStore {
    private UniPrefStore() {
    }

    public static UniPrefStore getInstance() {
        if (instance == null) {
            synchronized (PrefsHelper.class) {
                if (instance == null) {
                    instance = new UniPrefStore();
                }
            }
        }
        return (UniPrefStore) instance;
    }

    public static void setPassword(String password) {
        PrefTables.getCommonTable().edit().putString("user.password", password).commit();
    }

    public static void setLoginType(LoginType loginType) {
        String key = "user.login.type";
        if (loginType == null) {
            // A null login type removes the key instead of storing a value.
            removeKey(PrefTables.getCommonTable(), key);
        } else {
            putInt2(PrefTables.getCommonTable(), key, loginType.getValue());
        }
    }

    public static void markSharedLogin() {
        PrefTables.getCommonTable().edit().putBoolean("has.shared.login", true).commit();
    }

    public static long getDirSize() {
        // The two apetex sizes default to 0, and FormulaRenderTask renders only when either of
        // them is positive.
        return PrefTables.getCommonTable().getLong("apetex.dir.size", 0L);
    }

    public static void setDirSize(long size) {
        PrefTables.getCommonTable().edit().putLong("apetex.dir.size", size).commit();
    }

    public static long getLocalSize() {
        return PrefTables.getCommonTable().getLong("apetex.local.size", 0L);
    }

    public static void setLocalSize(long size) {
        PrefTables.getCommonTable().edit().putLong("apetex.local.size", size).commit();
    }

    private VersionInfo getGrayVersionInfo() {
        String json = PrefTables.getCommonTable().getString("gray.version.info", null);
        try {
            // Any exception from parsing is logged and turned into null, which loadVersionInfo
            // treats as having no gray entry.
            return JsonParser.fromJson(json, VersionInfo.class);
        } catch (Exception e) {
            Logger.error(this, "", e);
            return null;
        }
    }

    public static void setGrayVersionInfo(VersionInfo versionInfo) {
        // Passing null deletes the entry, so loadVersionInfo stops merging.
        if (versionInfo == null) {
            PrefTables.getCommonTable().edit().remove("gray.version.info").commit();
        } else {
            PrefTables.getCommonTable().edit().putString("gray.version.info", versionInfo.writeJson()).commit();
        }
    }

    @Override
    public final VersionInfo loadVersionInfo() {
        VersionInfo loadVersionInfo = super.loadVersionInfo();
        // Without gated launch, the gray entry is never read.
        if (!FeatureSwitch.isGatedLaunch()) {
            return loadVersionInfo;
        }
        VersionInfo grayVersionInfo = getGrayVersionInfo();
        // If the regular info is null, the result is null even when a gray entry exists.
        if (loadVersionInfo == null) {
            return null;
        }
        // The gray entry is used only when comparing the regular current version with the gray one
        // gives a negative result; equal or greater keeps the regular info.
        if (grayVersionInfo == null || VersionComparator.compareVersion(loadVersionInfo.getCurrentVersion(), grayVersionInfo.getCurrentVersion(), false) >= 0) {
            return loadVersionInfo;
        }
        // The minimum version and supported flag always come from the regular info, so the gray
        // entry cannot change them.
        grayVersionInfo.setMinVersion(loadVersionInfo.getMinVersion());
        grayVersionInfo.setSupported(loadVersionInfo.isSupported());
        return grayVersionInfo;
    }

    public static int getRegisterCount() {
        return PrefTables.getCommonTable().getInt("register.count", 0);
    }

    @Deprecated
    public static boolean hasKey(String key) {
        // This checks only the common table, not any per-user table.
        return PrefTables.getCommonTable().containsKey(key);
    }

    @Deprecated
    public static void setFlag(String key) {
        PrefTables.getCommonTable().edit().putBoolean(key, true).commit();
    }

    public static void setSyncCursorTime(long time) {
        // The value is written in the current user's table, or under -1 when no one is logged in.
        PrefTables.getUserIdTable().edit(getCurrentUserId()).putLong("sync.cursor.time", time).commit();
    }

    public static boolean getUserBoolean(String key) {
        return PrefTables.getUserIdTable().getBoolean(getCurrentUserId(), key, false);
    }

    public static void setUserBoolean(String key, boolean value) {
        UserLogic.getInstance();
        // Unlike the other per-user setters, this one writes nothing when no user is logged in.
        if (UserLogic.isLoggedIn()) {
            PrefTables.getUserIdTable().edit(getCurrentUserId()).putBoolean(key, value).commit();
        }
    }

    public static void setLoginUserInfo(UserInfo userInfo) {
        putJsonable(PrefTables.getUserTable(), "login.user.info", userInfo);
    }

    public static String buildPaperTabKey(int first, int second) {
        // First 2 and second 5 give "paper.list.tab.index.2.5".
        return joinKey(joinKeyWithInt("paper.list.tab.index", first), String.valueOf(second));
    }

    public static int getCurrentUserId() {
        int userId;
        try {
            UserLogic.getInstance();
            // getUserId2 may throw NotLoginException; this method catches and logs it, so that
            // exception never reaches callers, who get -1 instead.
            userId = UserLogic.getUserId2();
        } catch (NotLoginException e) {
            Logger.error("UniPrefStore", "", e);
            userId = -1;
        }
        return userId;
    }

    public static String joinKey(String prefix, String suffix) {
        // No escaping is done, so joinKey("a.b", "c") and joinKey("a", "b.c") both give "a.b.c".
        return prefix + "." + suffix;
    }

    public static String joinKeyWithInt(String prefix, int value) {
        return joinKey(prefix, String.valueOf(value));
    }

    @Deprecated
    public static String joinIntKey(String prefix, int value) {
        // This gives the same string as joinKeyWithInt.
        return joinKey(prefix, String.valueOf(value));
    }

    @Deprecated
    public static <T> T getCachedData(CommonSyncTableBase table, String key, TypeToken<DataWithExpiration<T>> typeToken) {
        // entries older than one day are treated as expired
        return ExpiringCache.get(table.getString(key, ""), 86400000L, typeToken);
    }

    public static void putJsonable(PrefIdTable prefIdTable, String key, IJsonable jsonable) {
        // A null jsonable throws NullPointerException here, because writeJson is called on it
        // directly.
        putString(prefIdTable, key, jsonable.writeJson());
    }

    public static <T extends IJsonable> T getJsonable(PrefIdTable prefIdTable, String key, Class<T> cls) {
        // A missing key reads as "" before parsing, and a JsonException is logged and returned as
        // null.
        String json = getString(prefIdTable, key);
        try {
            return JsonParser.fromJson(json, cls);
        } catch (JsonException e) {
            Logger.error("UniPrefStore", "", e);
            return null;
        }
    }

    public static void putList(PrefIdTable prefIdTable, String key, List<?> list, TypeToken<?> typeToken) {
        putString(prefIdTable, key, JsonParser.toJson(list, typeToken));
    }

    public static <T> List<T> getList(PrefIdTable prefIdTable, String key, TypeToken<List<T>> typeToken) {
        String json = getString(prefIdTable, key);
        // Unlike getJsonable, this method catches nothing around the parse.
        return JsonParser.fromJsonList(json, typeToken);
    }

    public static <KEY, VALUE> void putMap(PrefIdTable prefIdTable, String key, Map<KEY, VALUE> map, TypeToken<Map<KEY, VALUE>> typeToken) {
        putString(prefIdTable, key, JsonParser.toJson(map, typeToken));
    }

    public static <KEY, VALUE> Map<KEY, VALUE> getMap(PrefIdTable prefIdTable, String key, TypeToken<Map<KEY, VALUE>> typeToken) {
        String json = getString(prefIdTable, key);
        return JsonParser.fromJsonMap(json, typeToken);
    }

    public static void putInt(PrefIdTable prefIdTable, String key, int value) {
        // Each edit commits immediately, so a caller that writes several keys pays for one commit
        // per key.
        prefIdTable.edit(getCurrentUserId()).putInt(key, value).commit();
    }

    public static int getInt(PrefIdTable prefIdTable, String key, int defaultValue) {
        return prefIdTable.getInt(getCurrentUserId(), key, defaultValue);
    }

    public static long getLong(PrefIdTable prefIdTable, String key) {
        // No default is given here, so the table decides what an absent key returns.
        return prefIdTable.getLong(getCurrentUserId(), key);
    }

    public static void putBoolean(PrefIdTable prefIdTable, String key, boolean value) {
        prefIdTable.edit(getCurrentUserId()).putBoolean(key, value).commit();
    }

    public static boolean getBoolean(PrefIdTable prefIdTable, String key) {
        return prefIdTable.getBoolean(getCurrentUserId(), key, false);
    }

    public static void putString(PrefIdTable prefIdTable, String key, String value) {
        prefIdTable.edit(getCurrentUserId()).putString(key, value).commit();
    }

    public static String getString(PrefIdTable prefIdTable, String key) {
        // A missing key reads as "".
        return prefIdTable.getString(getCurrentUserId(), key, "");
    }

    /**
     * A value of the app-wide table (where the version info is kept), or defaultValue.
     */
    public static String getString(String key, String defaultValue) {
        return PrefTables.getCommonTable().getString(key, defaultValue);
    }

    public static void removeKey(PrefIdTable prefIdTable, String key) {
        prefIdTable.edit(getCurrentUserId()).remove(key).commit();
    }

    /**
     * True when a value that was cached in the table at cachedTime is more than five minutes old
     * (or stamped in the future), so it should be fetched again.
     */
    public static boolean isExpired(PrefIdTable prefIdTable, long cachedTime) {
        return TimeUtils.isIntervalElapsed(cachedTime, System.currentTimeMillis(), 5 * 60 * 1000L);
    }

    /**
     * Counts the logins on this device; registration reports the count as "register_count".
     */
    public final void onUserLogin() {
        // The count starts from 0 when absent, so the first login stores 1.
        putInt2(PrefTables.getCommonTable(), "register.count", getRegisterCount() + 1);
    }

    /**
     * The width a line of content spans: the screen width.
     */
    public final int getLineWidth() {
        return DisplayConstants.screenWidth;
    }

    /**
     * The longest side a full-screen image is scaled to.
     */
    public final int getImageMaxSize() {
        return Math.max(DisplayConstants.screenWidth, DisplayConstants.screenHeight);
    }

    /**
     * A single IdTable created at class load and shared by every caller of getIdTable.
     */
    private static final IdTable idTable = new IdTable();

    public final IdTable getIdTable() {
        return idTable;
    }

    public static void putString(CommonSyncTableBase table, String key, String value) {
        // This delegates to the inherited putString2 for the common sync table, not the per-user
        // edit path above.
        putString2(table, key, value);
    }

    public static int getScreenWidth() {
        return DisplayConstants.screenWidth;
    }

    public static int getScreenHeight() {
        return DisplayConstants.screenHeight;
    }
}
