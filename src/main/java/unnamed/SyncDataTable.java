/*
 * Stores key/value strings per user id and course id. Each row also carries seven 0/1 flags that
 * record which SyncTarget interfaces the writing api implements. Writes go through the shared
 * SyncEditor returned by edit(), which uses VALUE_READER to render each row. Reads in queryValue
 * match the ids, all seven flags and the key, so a value is found only for an api with the same
 * flag pattern. Each clear and delete method removes rows whose flag for one target class is 1,
 * narrowed by user id, course id, both or neither.
 */
package unnamed;

import android.content.SharedPreferences;
import android.database.Cursor;

import com.vallenix.android.common.exception.JsonException;
import com.vallenix.android.json.IJsonable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map.Entry;

public abstract class SyncDataTable extends Table implements UserDataClearable, UserScopedTable, CourseScopedTable,
        CourseIdClearable, UserIdClearable, KeypointScopedTable,
        KeyScopedTable {
    /**
     * Columns 0 and 1 hold the two ids, 2 to 8 the seven flags named as in
     * SyncSensHelper.SENS_API_CLASSES, 9 the key and 10 the value. The loops below rely on these
     * positions.
     */
    private static final String[][] COLUMNS = {
            {"userId", "INTEGER", "NOT NULL"},
            {"courseId", "INTEGER", "NOT NULL"},
            {"keypointSens", "boolean", "NOT NULL"},
            {"keypointTreeSens", "boolean", "NOT NULL"},
            {"exerciseSens", "boolean", "NOT NULL"},
            {"collectionSens", "boolean", "NOT NULL"},
            {"schoolSens", "boolean", "NOT NULL"},
            {"quizSens", "boolean", "NOT NULL"},
            {"userKeypointTreeSens", "boolean", "NOT NULL"},
            {"key", "TEXT", "NOT NULL"},
            {"value", "TEXT", "NOT NULL"}
    };
    static final String[] COLUMN_NAMES = new String[COLUMNS.length];
    /**
     * A row is identified by user, course and key, so the flags are not part of the key.
     */
    private static final String[] KEY_COLUMNS = {"userId", "courseId", "key"};
    /**
     * Renders an entry as a row's values list in column order. For ids {5, 12}, an api
     * implementing only ExerciseSensTarget, key k and value v, it gives
     * 5,12,0,0,1,0,0,0,0,'k','v'.
     */
    protected KeyBuilder<ArrayEntry> VALUE_READER = new KeyBuilder<ArrayEntry>() {
        public String build(ArrayEntry entry) {
            int[] ids = entry.ints;
            StringBuilder row = new StringBuilder();
            int length = ids.length;
            for (int i = 0; i < length; i++) {
                row.append(ids[i]).append(',');
            }
            SyncDataTable.getIdCount();
            CacheableApi source = entry.source;
            // Indexes 2 to 8 cover the flag columns. Each becomes 1 when the source's class is
            // assignable to the target class mapped to that column name, and 0 otherwise.
            for (int i = 2; i < SyncDataTable.COLUMN_NAMES.length - 2; i++) {
                if (i > 2) {
                    row.append(',');
                }
                row.append(SyncSensHelper.SENS_API_CLASSES.get(COLUMN_NAMES[i]).isAssignableFrom(source.getClass()) ? 1 : 0);
            }
            // Single quotes are doubled so key and value stay valid SQL string literals.
            return String.format("%s,'%s','%s'", row.toString(),
                    String.valueOf(entry.name).replace("'", "''"),
                    String.valueOf(entry.value).replace("'", "''"));
        }
    };
    protected CursorReader<String> STRING_READER = new CursorReader<String>() {
        public String read(Cursor cursor) {
            return cursor.getString(0);
        }
    };
    /**
     * Reads column 0 as text. queryValue uses it for the single value column it selects.
     */
    protected CursorReader<String> KEY_READER = new CursorReader<String>() {
        public String read(Cursor cursor) {
            return cursor.getString(0);
        }
    };
    /**
     * Looks columns up by name, so it works whatever the select order. The source is left null
     * because rows do not store the api itself.
     */
    protected CursorReader<ArrayEntry> ENTRY_READER = new CursorReader<ArrayEntry>() {
        public ArrayEntry read(Cursor cursor) {
            return new ArrayEntry(cursor.getString(cursor.getColumnIndex("key")),
                    cursor.getString(cursor.getColumnIndex("value")), new int[]{
                    cursor.getInt(cursor.getColumnIndex("userId")),
                    cursor.getInt(cursor.getColumnIndex("courseId"))
            }, null);
        }
    };
    /**
     * One editor instance serves every edit() call on this table, and each call overwrites its ids
     * and api.
     */
    private SyncEditor editor = new SyncEditor(this, (byte) 0);

    static {
        for (int i = 0; i < COLUMNS.length; i++) {
            COLUMN_NAMES[i] = COLUMNS[i][0];
        }
    }

    public SyncDataTable(DbHelper dbHelper) {
        super(dbHelper, 0);
    }

    protected static int getIdCount() {
        return 2;
    }

    protected String[][] getColumnDefs() {
        return COLUMNS;
    }

    protected String[] getColumns() {
        return COLUMN_NAMES;
    }

    protected String[] getPrimaryKey() {
        return KEY_COLUMNS;
    }

    /**
     * Removes this course's rows written by a KeypointSensTarget api, for any user.
     */
    public void deleteByCourseId(int courseId) {
        clearSensForCourse(courseId, KeypointSensTarget.class);
    }

    public void deleteByCourseAndKeypointIds(int courseId, int[] keypointIds) {
        clearSensForCourse(courseId, KeypointSensTarget.class);
    }

    /**
     * Clears keypointTreeSens rows for course 0 as well as for the given course.
     */
    public void clearByCourseId(int courseId) {
        clearSensForCourse(0, KeypointTreeSensTarget.class);
        clearSensForCourse(courseId, KeypointTreeSensTarget.class);
    }

    /**
     * Removes this user's rows flagged exerciseSens, across all courses.
     */
    public void deleteByUserId3(int userId) {
        clearSens(userId, ExerciseSensTarget.class);
    }

    /**
     * Removes this user's rows flagged collectionSens, across all courses.
     */
    public void clearByUserId(int userId) {
        clearSens(userId, CollectionSensTarget.class);
    }

    /**
     * Removes this user's rows flagged quizSens, across all courses.
     */
    public void deleteByUserId(int userId) {
        clearSens(userId, QuizSensTarget.class);
    }

    /**
     * Removes this user's rows flagged userKeypointTreeSens, across all courses.
     */
    public void deleteByKey(int userId) {
        clearSens(userId, UserKeypointTreeSensTarget.class);
    }

    /**
     * Finds the column mapped to CollectionSensTarget and deletes every user's rows where that
     * flag is 1.
     */
    public void clearAll() {
        String whereClause = null;
        for (Entry<String, Class<? extends SyncTarget>> entry : SyncSensHelper.SENS_API_CLASSES.entrySet()) {
            if (entry.getValue().equals(CollectionSensTarget.class)) {
                whereClause = equalsClause(new String[]{entry.getKey()});
                break;
            }
        }
        execArgs(deleteWhere(whereClause), 1);
    }

    /**
     * Deletes this user's rows for this course whose userKeypointTreeSens flag is 1. The three
     * bound values follow the clause's column order.
     */
    public void deleteByKeys(int userId, int courseId) {
        String whereClause = null;
        for (Entry<String, Class<? extends SyncTarget>> entry : SyncSensHelper.SENS_API_CLASSES.entrySet()) {
            if (entry.getValue().equals(UserKeypointTreeSensTarget.class)) {
                whereClause = equalsClause(new String[]{"userId", "courseId", entry.getKey()});
                break;
            }
        }
        String deleteWhere = deleteWhere(whereClause);
        new StringBuilder().append(deleteWhere).append(" ").append(userId).append(",").append(courseId);
        Logger.log("SyncDataTable");
        execArgs(deleteWhere, Integer.valueOf(userId), Integer.valueOf(courseId), Integer.valueOf(1));
    }

    /**
     * Removes this user's rows flagged schoolSens, across all courses.
     */
    public void deleteById(int userId) {
        clearSens(userId, SchoolSensTarget.class);
    }

    public String getSensValue(int[] ids, CacheableApi source, String key) {
        String queryValue = queryValue(ids, source, key);
        return queryValue == null ? null : queryValue;
    }

    /**
     * Parses the stored text into cls. A JsonException is logged and turned into null.
     */
    public <T extends IJsonable> T getSensObject(int[] ids, CacheableApi cacheableApi, String key, Class<T> cls) {
        try {
            return JsonParser.parse(getSensValue(ids, cacheableApi, key), cls);
        } catch (JsonException e) {
            Logger.log("SyncDataTable", "", e);
            return null;
        }
    }

    /**
     * Returns -1 when no text comes back or when the text does not parse as an int, such as "abc".
     */
    public int getSensInt(int[] ids, CacheableApi cacheableApi, String key) {
        int i = -1;
        String queryValue = queryValue(ids, cacheableApi, key);
        if (queryValue != null) {
            try {
                i = Integer.parseInt(queryValue);
            } catch (Exception e) {
                Logger.log("SyncDataTable", "", e);
            }
        }
        return i;
    }

    /**
     * Builds userId=? AND courseId=? AND each flag column=? AND key=?, ten conditions over
     * COLUMN_NAMES[0..9] that leave out value. buildArgs supplies the matching two ids, seven
     * flags and the key. For ids {5, 12}, an ExerciseSensTarget-only api and key k, the arguments
     * are 5, 12, 0, 0, 1, 0, 0, 0, 0, k.
     */
    private String queryValue(int[] ids, CacheableApi cacheableApi, String key) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < COLUMN_NAMES.length - 1; i++) {
            if (i > 0) {
                stringBuilder.append(" AND ");
            }
            stringBuilder.append(COLUMN_NAMES[i]).append("=?");
        }
        String selectColumnsWhere = selectColumnsWhere("value", stringBuilder.toString());
        String[] buildArgs = buildArgs(ids, cacheableApi, key);
        new StringBuilder().append(selectColumnsWhere).append(" ").append(StringUtils2.join(buildArgs, ","));
        Logger.log("SyncDataTable");
        return db.queryOne(selectColumnsWhere, KEY_READER, buildArgs(ids, cacheableApi, key));
    }

    /**
     * Gives the ids followed by the values, with no flag strings. For example, {5, 12} and k
     * become [5, 12, k], which matches a userId, courseId, key clause.
     */
    static String[] buildArgs(int[] ids, Object... values) {
        return buildArgs(ids, null, values);
    }

    /**
     * The ids may be empty, but if given they must have exactly two entries. A non-null api must
     * be a SyncTarget and adds its seven flags as "1" or "0" between the ids and the values. Each
     * value is turned into text with String.valueOf.
     */
    private static String[] buildArgs(int[] ids, CacheableApi cacheableApi, Object... values) {
        List<String> toStringArray = new ArrayList();
        if (!ArrayUtils.isEmpty(ids)) {
            checkIds(ids);
            int length = ids.length;
            for (int i = 0; i < length; i++) {
                toStringArray.add(String.valueOf(ids[i]));
            }
        }
        checkApiArgs(cacheableApi, false);
        if (cacheableApi != null) {
            for (int i = 2; i < COLUMN_NAMES.length - 2; i++) {
                toStringArray.add(String.valueOf(SyncSensHelper.SENS_API_CLASSES.get(COLUMN_NAMES[i]).isAssignableFrom(cacheableApi.getClass()) ? 1 : 0));
            }
        }
        if (!ArrayUtils.isEmpty(values)) {
            for (Object value : values) {
                toStringArray.add(String.valueOf(value));
            }
        }
        return toStringArray.toArray(new String[0]);
    }

    /**
     * Looks up the column mapped to cls and deletes this user's rows where that flag is 1, in
     * every course. The bound values are userId and then 1.
     */
    private void clearSens(int userId, Class<? extends SyncTarget> cls) {
        String whereClause = null;
        for (Entry<String, Class<? extends SyncTarget>> entry : SyncSensHelper.SENS_API_CLASSES.entrySet()) {
            if (entry.getValue().equals(cls)) {
                whereClause = equalsClause(new String[]{"userId", entry.getKey()});
                break;
            }
        }
        String deleteWhere = deleteWhere(whereClause);
        new StringBuilder().append(deleteWhere).append(" ").append(userId);
        Logger.log("SyncDataTable");
        execArgs(deleteWhere, Integer.valueOf(userId), Integer.valueOf(1));
    }

    /**
     * Works like clearSens but filters on courseId instead of userId, so it reaches every user.
     */
    private void clearSensForCourse(int courseId, Class<? extends SyncTarget> cls) {
        String whereClause = null;
        for (Entry<String, Class<? extends SyncTarget>> entry : SyncSensHelper.SENS_API_CLASSES.entrySet()) {
            if (entry.getValue().equals(cls)) {
                whereClause = equalsClause(new String[]{"courseId", entry.getKey()});
                break;
            }
        }
        String deleteWhere = deleteWhere(whereClause);
        new StringBuilder().append(deleteWhere).append(" ").append(courseId);
        Logger.log("SyncDataTable");
        execArgs(deleteWhere, Integer.valueOf(courseId), Integer.valueOf(1));
    }

    /**
     * Starts a transaction and points the shared editor at these ids and this api. The caller must
     * finish with commit() or apply() to end it.
     */
    public SharedPreferences.Editor edit(int[] ids, CacheableApi cacheableApi) {
        beginTransaction2();
        this.editor.ids = ids;
        this.editor.api = cacheableApi;
        return this.editor;
    }

    /**
     * Every row is keyed by exactly two ids, user then course, so any other length is rejected.
     */
    static void checkIds(int[] ids) {
        if (ids == null || ids.length != 2) {
            throw new IllegalArgumentException("ids is invalid");
        }
    }

    /**
     * Accepts null, but a non-null api must implement SyncTarget.
     */
    public static void checkApi(CacheableApi cacheableApi) {
        checkApiArgs(cacheableApi, false);
    }

    /**
     * With required set the api must be non-null. Any non-null api must be a SyncTarget.
     */
    static void checkApiArgs(CacheableApi cacheableApi, boolean required) {
        if ((required && cacheableApi == null) || (cacheableApi != null && !(cacheableApi instanceof SyncTarget))) {
            throw new IllegalArgumentException("api is invalid");
        }
    }
}
