/*
 * Declares the schema of table_exercise_report: report JSON keyed by user id, course id and report
 * id, with every column NOT NULL. It gives BaseTable only its table name, version and static
 * column and key arrays, and adds no query or delete methods of its own.
 */
package unnamed;

public final class ExerciseReportTable extends BaseTable {
    private static final String[][] COLUMN_DEFS;
    private static final String[] COLUMNS;
    private static final String[] PRIMARY_KEY;

    static {
        COLUMN_DEFS = new String[][]{{"userId", "INTEGER", "NOT NULL"}, {"courseId", "INTEGER", "NOT NULL"}, {"id", "INTEGER", "NOT NULL"}, {"json", "TEXT", "NOT NULL"}};
        // COLUMNS comes from the first entry of each definition: userId, courseId, id, json.
        COLUMNS = new String[COLUMN_DEFS.length];
        for (int i = 0; i < COLUMN_DEFS.length; i++) {
            COLUMNS[i] = COLUMN_DEFS[i][0];
        }
        PRIMARY_KEY = new String[]{"userId", "courseId", "id"};
    }

    public ExerciseReportTable() {
        super(MainDbHelper.getInstance(), 0);
    }

    @Override
    public final String getTableName() {
        return "table_exercise_report";
    }

    @Override
    public final int getVersion() {
        return 17;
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
}
