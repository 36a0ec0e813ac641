/*
 * Maps the table_browse_progress SQLite table, which keeps one integer progress value for each
 * user, course, type string and keypoint. The static arrays give BaseTable the schema and the
 * composite key through the protected getters. The delete methods build a WHERE clause on courseId
 * or userId and bind that id as the statement argument. saveProgress writes one full row.
 */
package unnamed;

public final class BrowseProgressTable extends BaseTable implements CourseScopedTable, CourseIdClearable, UserIdClearable {
    private static final String[][] COLUMN_DEFS;
    private static final String[] COLUMNS;
    private static final String[] PRIMARY_KEY;

    static {
        // Every column is NOT NULL, and type is the only TEXT column, so type values are stored as
        // strings while every id is an integer.
        COLUMN_DEFS = new String[][]{{"userId", "INTEGER", "NOT NULL"}, {"courseId", "INTEGER", "NOT NULL"}, {"type", "TEXT", "NOT NULL"}, {"keypointId", "INTEGER", "NOT NULL"}, {"progress", "INTEGER", "NOT NULL"}};
        // COLUMNS is built from the first entry of each definition, giving userId, courseId, type,
        // keypointId, progress, so a column added to COLUMN_DEFS appears here without another
        // edit.
        COLUMNS = new String[COLUMN_DEFS.length];
        for (int i = 0; i < COLUMN_DEFS.length; i++) {
            COLUMNS[i] = COLUMN_DEFS[i][0];
        }
        // progress is left out of the key, so there is at most one row for each combination of
        // user, course, type and keypoint.
        PRIMARY_KEY = new String[]{"userId", "courseId", "type", "keypointId"};
    }

    public BrowseProgressTable() {
        super(MainDbHelper.getInstance(), 0);
    }

    @Override
    public final String getTableName() {
        return "table_browse_progress";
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
    public final void deleteByCourseId(int courseId) {
        execArgs(deleteWhere(equalsClause(new String[]{"courseId"})), Integer.valueOf(courseId));
    }

    @Override
    public final void deleteByCourseAndKeypointIds(int courseId, int[] keypointIds) {
        // Only courseId is bound, and IdListFormatter writes the keypoint ids into the SQL. For
        // courseId 5 and keypointIds {1, 2}, this deletes every user's rows for course 5 whose
        // keypointId is 1 or 2, across all types.
        execArgs(deleteWhere(equalsClause(new String[]{"courseId"})) + " AND keypointId IN " + IdListFormatter.format(keypointIds), Integer.valueOf(courseId));
    }

    @Override
    public final void clearByCourseId(int courseId) {
        execArgs(deleteWhere(equalsClause(new String[]{"courseId"})), Integer.valueOf(courseId));
    }

    @Override
    public final void deleteByUserId(int userId) {
        execArgs(deleteWhere(equalsClause(new String[]{"userId"})), Integer.valueOf(userId));
    }

    /** Stores how far the user browsed one keypoint's questions of one solution type. */
    public final void saveProgress(int userId, int courseId, String type, int keypointId, int progress) {
        // Arguments follow the COLUMN_DEFS order, and the first four are the key columns.
        replaceRow(userId, courseId, type, keypointId, progress);
    }
}
