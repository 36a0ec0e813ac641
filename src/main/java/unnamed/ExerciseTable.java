/*
 * Describes table_exercise, which holds exercise JSON keyed by course, user and exercise id. It
 * meets UserScopedTable by deleting all of one user's rows.
 */
package unnamed;

public final class ExerciseTable extends BaseTable implements UserScopedTable {
    private static final String[][] COLUMN_DEFS;
    private static final String[] COLUMNS;
    private static final String[] PRIMARY_KEY;

    static {
        // courseId comes before userId in both the columns and the key, unlike the tables here
        // that start with userId.
        COLUMN_DEFS = new String[][]{{"courseId", "INTEGER", "NOT NULL"}, {"userId", "INTEGER", "NOT NULL"}, {"id", "INTEGER", "NOT NULL"}, {"json", "TEXT", "NOT NULL"}};
        COLUMNS = new String[COLUMN_DEFS.length];
        for (int i = 0; i < COLUMN_DEFS.length; i++) {
            COLUMNS[i] = COLUMN_DEFS[i][0];
        }
        PRIMARY_KEY = new String[]{"courseId", "userId", "id"};
    }

    public ExerciseTable() {
        super(MainDbHelper.getInstance(), 0);
    }

    @Override
    public final String getTableName() {
        return "table_exercise";
    }

    @Override
    public final int getVersion() {
        return 2;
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

    @Override
    public final void deleteByUserId3(int userId) {
        // Only userId is matched, so the user's exercises are removed from every course.
        execArgs(deleteWhere(equalsClause(new String[]{"userId"})), Integer.valueOf(userId));
    }
}
