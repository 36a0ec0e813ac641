/*
 * Stores string values grouped by an integer id, one row per (id, key), in the manner of
 * SharedPreferences. Reads go through queryValue, which selects the value for one id and key, or
 * null. The typed getters parse that value or fall back to a default. Writes go through the shared
 * PrefEditor: edit begins a transaction and binds the editor to an id, and the editor's commit
 * ends it. Subclasses supply only the table name and version.
 */
package unnamed;

import android.content.SharedPreferences;
import android.database.Cursor;

import java.util.List;

public abstract class PrefIdTable extends Table {

    public PrefIdTable(DbHelper db) {
        super(db, TABLE_VERSION);
    }

    @Override
    public final String[][] getColumnDefs() {
        return columnDefs;
    }

    @Override
    public final String[] getColumns() {
        return columns;
    }

    @Override
    public final String[] getPrimaryKey() {
        return primaryKey;
    }

    /*******************************************************************************************************************
    * read
    ********************************************************************************************************************/
    
    public final String getString(int targetId, String key, String defvalue) {
        String value = queryValue(targetId, key);
        return (value != null ? value : defvalue);
    }
    
    public final int getInt(int targetId, String key, int defvalue) {
        String value = queryValue(targetId, key);
        int number = defvalue;
        if (null != value) {
            try {
                // A value that is not a valid int, such as "12a" or "3000000000", is logged and
                // defvalue is kept.
                number = Integer.parseInt(value);
            } catch (Exception e) {
                Logger.log(LOG_TAG, "", e);
            }
        }
        return number;
    }

    public final long getLong(int targetId, String key) {
        String value = queryValue(targetId, key);
        // There is no default parameter: a missing or unparsable value gives 0.
        long val = 0;
        if (null != value) {
            try {
                val = Long.parseLong(value);
            } catch (Exception e) {
                Logger.log(LOG_TAG, "", e);
            }
        }
        return val;
    }

    public final boolean getBoolean(int targetId, String key, boolean defValue) {
        String value = queryValue(targetId, key);
        // Boolean.parseBoolean ignores case and returns false for anything but "true", so a stored
        // "yes" reads as false, not defValue.
        return (null != value ? Boolean.parseBoolean(value) : defValue);
    }
    
    private String queryValue(int targetId, String key) {
        // id binds first and key second, matching idKeyWhere. The (id, key) primary key allows at
        // most one matching row, so queryOne's first row is the only one.
        String selectSql = selectColumnsWhere(COL_VALUE, idKeyWhere());
        Logger.log(LOG_TAG);
        return queryOne(selectSql, valueMapper, targetId, key);
    }
    
    public final List<IndexedNameValuePair> listEntries(int targetId) {
        // Selects the declared columns id, key and value in that order, which is what
        // entryMapper's indexes 0, 1 and 2 expect; _updated_time is left out.
        return queryList(selectColumns(idWhere()), entryMapper, targetId);
    }
    
    static String idWhere() {
        return String.format("%s=?", COL_ID);
    }
    
    static String idKeyWhere() {
        return String.format("%s=? AND %s=?", COL_ID, COL_KEY);
    }
    
    /*******************************************************************************************************************
    * write
    ********************************************************************************************************************/
    
    public final SharedPreferences.Editor edit(int targetId) {
        // Every edit shares the one editor, so a second edit before commit retargets it. Each edit
        // needs its own commit or apply to end the transaction it began.
        beginTransaction2();
        editor.targetId = targetId;
        return editor;
    }
    
    public final void removeKey(String key) {
        beginTransaction2();
        // Deletes the key under every id, inside its own transaction.
        String sWhere = deleteWhere(String.format("%s=?", COL_KEY));
        Logger.log(LOG_TAG);
        execArgs(sWhere, key);
        endTransaction2();
    }    
    
    public PrefEditor editor = new PrefEditor(this);
        
    /*******************************************************************************************************************
     * static
     ********************************************************************************************************************/
    
    private static final String LOG_TAG = "PrefIdTable";

    static final String COL_ID = "id";
    static final String COL_KEY = "key";
    static final String COL_VALUE = "value";
    
    private static final int TABLE_VERSION = 0;
    
    private static final String[][] columnDefs = { { COL_ID, "INTEGER", "NOT NULL" },
            { COL_KEY, "TEXT", "NOT NULL" }, { COL_VALUE, "TEXT", "NOT NULL" } };

    private static final String[] columns = new String[columnDefs.length];

    /**
     * With id and key together as the key, REPLACE overwrites an existing (id, key) row, so an id
     * holds at most one value per key.
     */
    private static final String[] primaryKey = { COL_ID, COL_KEY };
    
    static {
        for (int i = 0; i < columnDefs.length; i++) {
            columns[i] = columnDefs[i][0];
        }
    }

    // doubles single quotes so the value can sit inside an SQL string literal
    private static String escapeSqlLiteral(Object value) {
        return String.valueOf(value).replace("'", "''");
    }

    protected KeyBuilder<IndexedNameValuePair> entryWriter = new KeyBuilder<IndexedNameValuePair>() {
        @Override
        public final String build(IndexedNameValuePair entry) {
            // Values follow columnDefs order. For example, index 7, name a and value 5 give 7,
            // 'a','5', and replaceSql then appends the update time. escapeSqlLiteral escapes the
            // text parts, while the index goes in unquoted through %d.
            return String.format("%d, '%s','%s'", entry.index, escapeSqlLiteral(entry.name), escapeSqlLiteral(entry.value));
        }
    };

    protected CursorReader<String> keyMapper = new CursorReader<String>() {
        @Override
        public final String read(Cursor cursor) {
            return cursor.getString(0);
        }
    };

    /**
     * Reads index 0 because queryValue selects only the value column.
     */
    protected CursorReader<String> valueMapper = new CursorReader<String>() {
        @Override
        public final String read(Cursor cursor) {
            return cursor.getString(0);
        }
    };

    protected CursorReader<IndexedNameValuePair> entryMapper = new CursorReader<IndexedNameValuePair>() {
        @Override
        public final IndexedNameValuePair read(Cursor cursor) {
            return new IndexedNameValuePair(cursor.getInt(0), cursor.getString(1), cursor.getString(2));
        }
    };
}
