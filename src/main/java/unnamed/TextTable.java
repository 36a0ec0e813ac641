/*
 * Stores Text objects as JSON in a two-column table keyed by a long id, on the MainDbHelper
 * singleton. save writes one row through replaceRow. saveAll calls save for every map entry
 * between beginTransaction2 and endTransaction2, so the whole batch shares one transaction.
 */
package unnamed;

import com.vallenix.android.s.data.question.Text;

import java.util.Map;

public final class TextTable extends Table {
    private static final String[][] COLUMNS = {
            {"id", "INTEGER", "NOT NULL"},
            {"json", "TEXT", "NOT NULL"}
    };
    private static final String[] COLUMN_NAMES;
    private static final String[] KEY_COLUMNS = {"id"};

    @Override
    protected String[][] getColumnDefs() {
        return COLUMNS;
    }

    @Override
    protected String[] getColumns() {
        return COLUMN_NAMES;
    }

    @Override
    protected String[] getPrimaryKey() {
        return KEY_COLUMNS;
    }

    static {
        // Yields {"id", "json"}, so the names follow the COLUMNS definitions.
        COLUMN_NAMES = new String[COLUMNS.length];
        for (int i = 0; i < COLUMNS.length; i++) {
            COLUMN_NAMES[i] = COLUMNS[i][0];
        }
    }

    public TextTable() {
        super(MainDbHelper.getInstance(), 0);
    }

    public String getTableName() {
        return "table_text";
    }

    public int getVersion() {
        return 8;
    }

    public void save(long id, Text text) {
        // text must not be null, since writeJson is called on it.
        replaceRow(Long.valueOf(id), text.writeJson());
    }

    public void saveAll(Map<Long, Text> texts) {
        beginTransaction2();
        for (Map.Entry<Long, Text> entry : texts.entrySet()) {
            if (entry != null) {
                save(entry.getKey().longValue(), entry.getValue());
            }
        }
        endTransaction2();
    }
}
