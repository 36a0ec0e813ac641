/*
 * Maps a text key, such as a URL, to a stored integer, used here for a download's length or its
 * status code. getLong returns -1 for a missing key, and saveSize and saveStatus both write the
 * one row for a URL, so the later call overwrites the earlier value. The constructor passes 0 as
 * the table's begin version.
 */
package unnamed;

import android.database.Cursor;

import java.util.List;

public abstract class OfflineResourceTableBase extends Table {

    /**
     * The value column is INTEGER, read back through cursor.getLong.
     */
    private static final String[][] COLUMN_DEFS = new String[][]{
            new String[]{"key", "TEXT", "NOT NULL"},
            new String[]{"value", "INTEGER", "NOT NULL"},
    };

    private static final String[] COLUMN_NAMES = new String[COLUMN_DEFS.length];

    static {
        for (int index = 0; index < COLUMN_DEFS.length; ++index) {
            COLUMN_NAMES[index] = COLUMN_DEFS[index][0];
        }
    }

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

    protected CursorReader<Long> valueReader = new CursorReader<Long>() {
        @Override
        public Long read(Cursor cursor) {
            return cursor.getLong(0);
        }
    };

    /**
     * Writes through replaceRow; the primary key keeps one row per key.
     */
    public final void put(String key, long remoteModified) {
        replaceRow(key, remoteModified);
    }

    /**
     * A missing key gives -1, which cannot be told apart from a stored -1.
     */
    public final long getLong(String uri) {
        String query = selectColumnsWhere(COLUMN_NAMES[1], keyWhere());
        new StringBuilder().append(query).append(" ").append(uri);
        Logger.debug("StringNumberTable");
        Long modified = queryOne(query, valueReader, uri);
        if (modified == null) {
            return -1;
        } else {
            return modified;
        }
    }

    /**
     * The file length stored for a download; 0 or less while it is unknown.
     */
    public final long getSize(String url) {
        return getLong(url);
    }

    public final void saveSize(String url, long size) {
        put(url, size);
    }

    /**
     * QuestionDownloadTask.statusDone or statusFailed, in place of the length.
     */
    public final void saveStatus(String url, int status) {
        // Shares the row used by saveSize, so storing a status replaces the length.
        put(url, status);
    }

    /**
     * The argument is used as the WHERE clause text as given, with no bind arguments, and only the
     * key column is returned.
     */
    public final List<String> getKeys(String keyColumn) {
        String query = selectColumnsWhere(COLUMN_NAMES[0], keyColumn);
        Logger.debug("StringNumberTable");
        List<String> keys = queryList(query, keyReader);
        return keys;
    }

    /**
     * Yields "key=?", with the key bound as the query argument.
     */
    public static String keyWhere() {
        return String.format("%s=?", COLUMN_NAMES[0]);
    }

    public OfflineResourceTableBase(DbHelper dbHelper) {
        super(dbHelper, 0);
    }

}
