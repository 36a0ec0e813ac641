/*
 * Stores text key/value pairs in a table and offers typed preference-style reads plus a
 * SharedPreferences.Editor that writes straight to it. Every read goes through getValue, which
 * selects the value column for one key; the typed getters then parse that text or fall back to a
 * default. Writes build SQL through keyBuilder and run at once. edit() calls beginTransaction2
 * before handing out the one shared editor, and commit (which apply also calls) calls
 * endTransaction2, so each edit() needs a matching commit or apply.
 */
package unnamed;

import android.content.SharedPreferences;
import android.database.Cursor;

import java.util.List;
import java.util.Set;

public abstract class CommonSyncTableBase extends Table {

    /**
     * Each entry is column name, SQL type and constraint; the order matters because getValue reads
     * COLUMN_NAMES[1] as the value column.
     */
    private static final String[][] COLUMN_DEFS = new String[][]{
            new String[]{"key", "TEXT", "NOT NULL"},
            new String[]{"value", "TEXT", "NOT NULL"},
    };

    private static final String[] COLUMN_NAMES = new String[COLUMN_DEFS.length];

    static {
        // Names are taken from the first slot of each definition, so they always stay in step with
        // COLUMN_DEFS.
        for (int index = 0; index < COLUMN_DEFS.length; ++index) {
            COLUMN_NAMES[index] = COLUMN_DEFS[index][0];
        }
    }

    /**
     * With key as the primary key, a table holds at most one row per key.
     */
    private static final String[] PRIMARY_KEYS = new String[]{"key"};

    @Override
    public String[][] getColumnDefs() {
        return COLUMN_DEFS;
    }

    @Override
    public String[] getColumns() {
        return COLUMN_NAMES;
    }

    @Override
    public String[] getPrimaryKey() {
        return PRIMARY_KEYS;
    }

    /**
     * Renders a pair as two quoted literals; for example, name it's and value 5 give 'it''s','5',
     * and a null field becomes the text null.
     */
    protected KeyBuilder<TableNameValuePair> keyBuilder = new KeyBuilder<TableNameValuePair>() {
        @Override
        public String build(TableNameValuePair keyValue) {
            // quotes are doubled so that the values stay valid SQL literals
            return String.format("'%s','%s'",
                    String.valueOf(keyValue.name).replace("'", "''"),
                    String.valueOf(keyValue.value).replace("'", "''"));
        }
    };

    public CommonSyncTableBase(DbHelper dbHelper, int beginVersion) {
        super(dbHelper, beginVersion);
    }

    /**
     * Binds the key to the key clause and reads the single value column; containsKey and the typed
     * getters treat a null result as a missing key.
     */
    private String getValue(String key) {
        String query = selectColumnsWhere(COLUMN_NAMES[1], keyClause());
        new StringBuilder().append(query).append(" ").append(key);
        Logger.debug("PrefTable");
        return queryOne(query, valueReader, key);
    }

    public final boolean containsKey(String key) {
        return getValue(key) != null;
    }

    public final String getString(String key, String defaultValue) {
        String value = this.getValue(key);
        return value != null ? value : defaultValue;
    }

    /**
     * Returns the default both when the key is missing and when the text does not parse; for
     * example, a stored "12a" is logged and the default comes back.
     */
    public final int getInt(String key, int defaultValue) {
        int intValue = defaultValue;
        String value = this.getValue(key);
        if (value != null) {
            try {
                intValue = Integer.parseInt(value);
            } catch (Exception e) {
                Logger.error("PrefTable", "", e);
            }
        }
        return intValue;
    }

    public final long getLong(String key, long defaultValue) {
        long longValue = defaultValue;
        String value = this.getValue(key);
        if (value != null) {
            try {
                longValue = Long.parseLong(value);
            } catch (Exception e) {
                Logger.error("PrefTable", "", e);
            }
        }
        return longValue;
    }

    /**
     * A missing key gives false; Boolean.parseBoolean is true only for "true" in any case, so a
     * stored "1" also gives false.
     */
    public final boolean getBoolean(String key) {
        String value = this.getValue(key);
        return value == null ? false : Boolean.parseBoolean(value);
    }

    protected CursorReader<String> keyReader = new CursorReader<String>() {
        @Override
        public String read(Cursor cursor) {
            return cursor.getString(0);
        }
    };

    /**
     * Reads column 0 because getValue selects only the value column.
     */
    public CursorReader<String> valueReader = new CursorReader<String>() {
        @Override
        public String read(Cursor cursor) {
            return cursor.getString(0);
        }
    };

    /**
     * Expects the key in column 0 and the value in column 1 of each row.
     */
    protected CursorReader<TableNameValuePair> pairReader = new CursorReader<TableNameValuePair>() {
        @Override
        public TableNameValuePair read(Cursor cursor) {
            return new TableNameValuePair(cursor.getString(0), cursor.getString(1));
        }
    };

    public final List<TableNameValuePair> getAll() {
        String query = selectDefault();
        return queryList(query, pairReader);
    }

    public static String keyClause() {
        return equalsClause(new String[]{"key"});
    }

    /**
     * One editor instance is shared by every edit() call, and each put or remove runs its
     * statement immediately.
     */
    private SharedPreferences.Editor editor = new SharedPreferences.Editor() {
        @Override
        public SharedPreferences.Editor putString(String key, String value) {
            // A null value deletes the key's row, the same as remove.
            if (value != null) {
                String s = replaceSql(new TableNameValuePair(key, value), keyBuilder);
                Logger.debug("PrefTable");
                execArgs(s);
            } else {
                String delete = deleteWhere(keyClause());
                new StringBuilder().append(delete).append(" ").append(key);
                Logger.debug("PrefTable");
                execArgs(delete, key);
            }
            return this;
        }

        @Override
        public SharedPreferences.Editor putStringSet(String s, Set<String> strings) {
            return null;
        }

        @Override
        public SharedPreferences.Editor putInt(String key, int value) {
            String sql = replaceSql(new TableNameValuePair(key, value), keyBuilder);
            Logger.debug("PrefTable");
            execArgs(sql);
            return this;
        }

        @Override
        public SharedPreferences.Editor putLong(String key, long value) {
            String sql = replaceSql(new TableNameValuePair(key, value), keyBuilder);
            Logger.debug("PrefTable");
            execArgs(sql);
            return this;
        }

        @Override
        public SharedPreferences.Editor putFloat(String s, float v) {
            return this;
        }

        @Override
        public SharedPreferences.Editor putBoolean(String key, boolean value) {
            String sql = replaceSql(new TableNameValuePair(key, value), keyBuilder);
            Logger.debug("PrefTable");
            execArgs(sql);
            return this;
        }

        @Override
        public SharedPreferences.Editor remove(String key) {
            String delete = deleteWhere(keyClause());
            new StringBuilder().append(delete).append(" ").append(key);
            Logger.debug("PrefTable");
            execArgs(delete, key);
            return this;
        }

        @Override
        public SharedPreferences.Editor clear() {
            deleteAll2();
            return this;
        }

        // Always reports success once endTransaction2 returns.
        @Override
        public boolean commit() {
            endTransaction2();
            return true;
        }

        @Override
        public void apply() {
            commit();
        }
    };

    /**
     * Pair this call with commit or apply on the returned editor.
     */
    public final SharedPreferences.Editor edit() {
        beginTransaction2();
        return editor;
    }

}
