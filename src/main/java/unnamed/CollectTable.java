/*
 * Maps table_collect, which stores a Collect's JSON text under its user id and question id.
 * saveCollect writes a whole row taken from a Collect. clearByUserId deletes one user's rows by
 * binding that user id into a WHERE clause built from the column name.
 */
package unnamed;

import com.vallenix.android.s.markedquestion.data.Collect;

public final class CollectTable extends BaseTable implements UserDataClearable {
    private static final String[][] COLUMN_DEFS;
    private static final String[] COLUMNS;
    private static final String[] PRIMARY_KEY;

    static {
        // The question id is also stored in its own column, and together with userId it forms the
        // key, so each user has at most one row per question.
        COLUMN_DEFS = new String[][]{{"userId", "INTEGER", "NOT NULL"}, {"questionId", "INTEGER", "NOT NULL"}, {"json", "TEXT", "NOT NULL"}};
        COLUMNS = new String[COLUMN_DEFS.length];
        for (int i = 0; i < COLUMN_DEFS.length; i++) {
            COLUMNS[i] = COLUMN_DEFS[i][0];
        }
        PRIMARY_KEY = new String[]{"userId", "questionId"};
    }

    public CollectTable() {
        super(MainDbHelper.getInstance(), 0);
    }

    @Override
    public final String getTableName() {
        return "table_collect";
    }

    @Override
    public final int getVersion() {
        return 3;
    }

    @Override
    protected final String[][] getColumnDefs() {
        return COLUMN_DEFS;
    }

    @Override
    protected final String[] getColumns() {
        return COLUMNS;
    }

    @Override
    protected final String[] getPrimaryKey() {
        return PRIMARY_KEY;
    }

    public final void saveCollect(int userId, Collect collect) {
        // Values follow the COLUMN_DEFS order: the user id, then the Collect's question id, then
        // its writeJson output.
        replaceRow(Integer.valueOf(userId), Integer.valueOf(collect.getQuestionId()), collect.writeJson());
    }

    @Override
    public final void clearByUserId(int userId) {
        // Only userId is matched, so this removes every collected question of that user.
        execArgs(deleteWhere(equalsClause(new String[]{"userId"})), Integer.valueOf(userId));
    }

    @Override
    public final void clearAll() {
    }
}
