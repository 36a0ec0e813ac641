/*
 * Stores exercise statistics per user as a JSON array, with the table name chosen at construction
 * so one class backs several tables. TableRegistry uses it for separate day and week tables. The
 * id column holds the sync type: saveStatistics writes userId, syncType and the serialized array
 * in column order, and loadStatistics reads the JSON back for the same pair. As a UserScopedTable
 * it removes all of a user's rows on request.
 */
package unnamed;

import com.vallenix.android.s.data.misc.ExerciseStatistics;

public final class ExerciseStatisticsTable
        extends Table
        implements UserScopedTable {

    /**
     * The json column has an empty constraint, so unlike the key columns it is not declared NOT
     * NULL.
     */
    private static final String[][] columnDefinitions = {
            {
                    "userId", "INTEGER", "NOT NULL"
            },
            {
                    "id", "INTEGER", "NOT NULL"
            },
            {
                    "json", "TEXT", ""
            },
    };
    private static final String[] columnNames = new String[columnDefinitions.length];
    private static final String[] keyColumns = {
            "userId", "id"
    };

    static {
        for (int i = 0; i < columnDefinitions.length; i++) {
            columnNames[i] = columnDefinitions[i][0];
        }
    }

    private String tableName;
    private int version2;

    public ExerciseStatisticsTable(DbHelper dbHelper, String tableName) {
        super(dbHelper, 0);
        this.tableName = tableName;
        this.version2 = 14;
    }

    @Override
    public String getTableName() {
        return tableName;
    }

    @Override
    public int getVersion() {
        return version2;
    }

    @Override
    protected String[][] getColumnDefs() {
        return columnDefinitions;
    }

    @Override
    protected String[] getPrimaryKey() {
        return keyColumns;
    }

    @Override
    protected String[] getColumns() {
        return columnNames;
    }

    @Override
    public void deleteByUserId3(int userId) {
        // Deletes every row whose userId matches, across all sync types.
        execArgs(deleteWhere(equalsClause(Cols.USER_ID)), userId);
    }

    /**
     * Returns true for a null user, for a count of zero, and when the count query throws. Only a
     * successful nonzero count returns false.
     */
    public boolean isEmpty(Integer userId) {
        boolean empty = true;
        if (userId != null) {
            try {
                if (queryInt(countWhere(equalsClause(Cols.USER_ID)), userId) != 0) {
                    empty = false;
                }
            } catch (Exception e) {
                // a failed count is treated as empty
            }
        }
        return empty;
    }

    public void saveStatistics(int userId, int syncType,
                               ExerciseStatistics.SubjectStatisticsForOneUnit[] statisticsForOneUnits) {
        replaceRow(userId, syncType, JsonParser.toJson(statisticsForOneUnits));
    }

    public ExerciseStatistics.SubjectStatisticsForOneUnit[] loadStatistics(int userId, int syncType) {
        // equalsClause lists the id column before userId, so the arguments below go in the same
        // order, syncType then userId. For user 7 and sync type 2 the bound values are 2 then 7.
        String where = selectColumnsWhere(Cols.JSON, equalsClause(Cols.SYNC_TYPE, Cols.USER_ID));
        String json = queryOne(where, new StringRowReader(), syncType, userId);
        return JsonParser.parseJsonArray(json, ExerciseStatistics.SubjectStatisticsForOneUnit[].class);
    }

    private static class Cols {
        public static String USER_ID = "userId";
        public static String SYNC_TYPE = "id";
        public static String JSON = "json";
    }
}
