/*
 * Declares the SQLite table behind the marked-question state: five columns, of which userId,
 * phaseId, subjectId and type form the primary key, plus a JSON text column. Each key combination
 * can therefore hold one JSON row.
 */
package unnamed;

/**
 * The state of a user's marked-question list per phase, subject and type, kept as JSON.
 */
public final class MarkedQuestionStateTable extends Table {
    private static final String[][] columnDefinitions = { { "userId", "INTEGER", "NOT NULL" }, { "phaseId", "INTEGER", "NOT NULL" }, { "subjectId", "INTEGER", "NOT NULL" }, { "type", "INTEGER", "NOT NULL" }, { "json", "TEXT", "" } };
    /**
     * Filled in the static block below from the first entry of each definition, giving userId,
     * phaseId, subjectId, type, json.
     */
    private static final String[] columnNames = new String[MarkedQuestionStateTable.columnDefinitions.length];
    /**
     * A composite key, so writing state for the same user, phase, subject and type hits that one
     * row.
     */
    private static final String[] keyColumns = { "userId", "phaseId", "subjectId", "type" };

    static {
        for (int i = 0; i < columnDefinitions.length; ++i) {
            columnNames[i] = columnDefinitions[i][0];
        }
    }

    public MarkedQuestionStateTable() {
        super(MainDbHelper.getInstance(), 0);
    }

    @Override
    public final String getTableName() {
        return "table_marked_question_state";
    }

    @Override
    public final int getVersion() {
        return 14;
    }

    @Override
    protected final String[][] getColumnDefs() {
        return columnDefinitions;
    }

    @Override
    protected final String[] getColumns() {
        return columnNames;
    }

    @Override
    protected final String[] getPrimaryKey() {
        return keyColumns;
    }
}
