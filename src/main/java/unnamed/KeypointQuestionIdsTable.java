/*
 * Maps table_keypoint_question_ids, which stores one text content value for each user, course and
 * keypoint. Its delete methods remove rows by course, by course and a list of keypoints, or by
 * user. Each one binds its single id as the statement argument.
 */
package unnamed;

public final class KeypointQuestionIdsTable extends BaseTable implements CourseScopedTable, CourseIdClearable, UserIdClearable {
    private static final String[][] COLUMN_DEFS;
    private static final String[] COLUMNS;
    private static final String[] PRIMARY_KEY;

    static {
        // content is the only non-key column, so each keypoint has at most one content row per
        // user and course.
        COLUMN_DEFS = new String[][]{{"userId", "INTEGER", "NOT NULL"}, {"courseId", "INTEGER", "NOT NULL"}, {"keypointId", "INTEGER", "NOT NULL"}, {"content", "TEXT", "NOT NULL"}};
        COLUMNS = new String[COLUMN_DEFS.length];
        for (int i = 0; i < COLUMN_DEFS.length; i++) {
            COLUMNS[i] = COLUMN_DEFS[i][0];
        }
        PRIMARY_KEY = new String[]{"userId", "courseId", "keypointId"};
    }

    public KeypointQuestionIdsTable() {
        super(MainDbHelper.getInstance(), 0);
    }

    @Override
    public final String getTableName() {
        return "table_keypoint_question_ids";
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
        // Only courseId is bound, and IdListFormatter inlines the keypoint ids. For course 3 and
        // keypoints {10, 11}, every user's rows for those two keypoints in course 3 are deleted.
        execArgs(deleteWhere(equalsClause(new String[]{"courseId"})) + " AND keypointId IN " + IdListFormatter.format(keypointIds), Integer.valueOf(courseId));
    }

    @Override
    public final void clearByCourseId(int courseId) {
        execArgs(deleteWhere(equalsClause(new String[]{"courseId"})), Integer.valueOf(courseId));
    }

    @Override
    public final void deleteByUserId(int userId) {
        // Removes the user's rows across all courses.
        execArgs(deleteWhere(equalsClause(new String[]{"userId"})), Integer.valueOf(userId));
    }
}
