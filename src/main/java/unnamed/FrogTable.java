/*
 * Describes the frog table, which has an id key and a JSON text column, and lists the stored JSON
 * strings. The static block fills the columns array from columnDefs, so a new definition reaches
 * both the CREATE statement and the column list.
 */
package unnamed;

import android.database.Cursor;

import java.util.List;

public final class FrogTable extends Table {

    public FrogTable(DbHelper db) {
        super(db, 0);
    }
    
    @Override
    public final String getTableName() {
        return TABLE_NAME;
    }

    @Override
    public final int getVersion() {
        return TABLE_VERSION;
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
    
    public final List<String> listJson() {
        // Only the json column is selected, so jsonMapper reads index 0. At most 100 rows come
        // back, in whatever order SQLite yields, since Table adds no ORDER BY.
        String sql = buildSelect(COL_JSON, null, 100);
        Logger.log(LOG_TAG);
        return queryList(sql, jsonMapper);
    }
    
    private static final String LOG_TAG = "FrogDataTable";

    private static final String TABLE_NAME = "table_frog";
    private static final int TABLE_VERSION = 1;

    private static final String COL_ID = "id";
    private static final String COL_JSON = "json";

    private static final String[][] columnDefs = { { COL_ID, "INTEGER", "NOT NULL" },
            { COL_JSON, "TEXT", "NOT NULL" } };
    private static final String[] columns = new String[columnDefs.length];
    /**
     * id alone is the key, so a replace with an existing id overwrites that row.
     */
    private static final String[] primaryKey = { COL_ID };
    
    static {
        for (int i = 0; i < columnDefs.length; i++) {
            columns[i] = columnDefs[i][0];
        }
    }

    private static CursorReader<String> jsonMapper = new CursorReader<String>() {
        @Override
        public final String read(Cursor cursor) {
            return cursor.getString(0);
        }
    };

}
