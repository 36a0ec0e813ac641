/*
 * Maps a text key to a text value in a two-column table keyed on key. getValue binds the key into
 * keyWhere and reads the single value column, returning null when no row matches. The constructor
 * passes 0 as the begin version.
 */
package unnamed;

import android.database.Cursor;

public abstract class SvgTableBase extends Table {

    private static final String[][] COLUMN_DEFS = new String[][]{
            new String[]{"key", "TEXT", "NOT NULL"},
            new String[]{"value", "TEXT", "NOT NULL"},
    };

    private static final String[] COLUMN_NAMES = new String[COLUMN_DEFS.length];

    static {
        for (int index = 0; index < COLUMN_DEFS.length; ++index) {
            COLUMN_NAMES[index] = COLUMN_DEFS[index][0];
        }
    }

    /**
     * The primary key keeps at most one value per key.
     */
    private static final String[] PRIMARY_KEYS = new String[]{"key"};

    @Override
    protected final String[][] getColumnDefs() {
        return COLUMN_DEFS;
    }

    @Override
    protected final String[] getColumns() {
        return COLUMN_NAMES;
    }

    @Override
    protected final String[] getPrimaryKey() {
        return PRIMARY_KEYS;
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
    protected CursorReader<String> valueReader = new CursorReader<String>() {
        @Override
        public String read(Cursor cursor) {
            return cursor.getString(0);
        }
    };

    /**
     * Returns null when the key has no row.
     */
    public final String getValue(String key) {
        String query = selectColumnsWhere(COLUMN_NAMES[1], keyWhere());
        new StringBuilder().append(query).append(" ").append(key);
        Logger.debug("StringPairTable");
        String value = queryOne(query, valueReader, key);
        if (value == null) {
            return null;
        } else {
            return value;
        }
    }

    /**
     * Yields "key=?", so the key goes in as a bound argument.
     */
    public static String keyWhere() {
        return String.format("%s=?", COLUMN_NAMES[0]);
    }

    public SvgTableBase(DbHelper dbHelper) {
        super(dbHelper, 0);
    }

}
