/*
 * Declares the question table: one JSON text per user and question id, with those two ids as
 * composite primary key, opened through the MainDbHelper instance. The class defines schema, name
 * and version and has no query methods of its own.
 */
package unnamed;

public final class QuestionTable
        extends Table {

    private static final String[][] questionColumns = {
            {
                    Cols.USER_ID, "INTEGER", "NOT NULL"
            },
            {
                    Cols.QUESTION_ID, "INTEGER", "NOT NULL"
            },
            {
                    Cols.QUESTION_JSON, "TEXT", "NOT NULL"
            },
    };
    private static final String columnNames[] = new String[questionColumns.length];
    /**
     * Composite key, so the same question id can be stored once for each user.
     */
    private static final String keyColumns[] = {
            Cols.USER_ID, Cols.QUESTION_ID
    };

    static {
        for (int i = 0; i < questionColumns.length; i++) {
            columnNames[i] = questionColumns[i][0];
        }
    }

    public QuestionTable() {
        super(MainDbHelper.getInstance(), 0);
    }


    @Override
    public String getTableName() {
        return "table_question_table";
    }

    @Override
    public int getVersion() {
        return 6;
    }

    @Override
    protected String[][] getColumnDefs() {
        return questionColumns;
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
        public static String QUESTION_ID = "questionId";
        public static String USER_ID = "userId";
        /**
         * The Java constant name differs from the column it names; the column itself is json.
         */
        public static String QUESTION_JSON = "json";
    }


}
