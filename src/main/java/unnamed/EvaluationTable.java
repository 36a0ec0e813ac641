/*
 * Declares the evaluation table: an integer id as sole primary key and a JSON text column, opened
 * through the MainDbHelper instance. The class defines schema, name and version and has no query
 * methods of its own. EvaluationReader parses the JSON this table stores and expects it in column
 * 0 of a result.
 */
package unnamed;

public final class EvaluationTable
        extends Table {

    private static final String[][] evaluationColumns = {
            {
                    Cols.ID, "INTEGER", "NOT NULL"
            },
            {
                    Cols.JSON, "TEXT", "NOT NULL"
            },
    };

    private static final String[] columnNames = new String[evaluationColumns.length];

    static {
        for (int i = 0; i < evaluationColumns.length; i++) {
            columnNames[i] = evaluationColumns[i][0];
        }
    }

    /**
     * A single-column key, so each id holds at most one row.
     */
    private static final String[] keyColumns = {
            Cols.ID
    };

    public EvaluationTable() {
        super(MainDbHelper.getInstance(), 0);
    }

    @Override
    public String getTableName() {
        return "table_evaluation";
    }

    @Override
    public int getVersion() {
        return 8;
    }

    @Override
    protected String[][] getColumnDefs() {
        return evaluationColumns;
    }

    @Override
    protected String[] getPrimaryKey() {
        return keyColumns;
    }

    @Override
    protected String[] getColumns() {
        return columnNames;
    }

    private static class Cols {
        public static String ID = "id";
        public static String JSON = "json";
    }


}
