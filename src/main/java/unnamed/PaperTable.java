/*
 * Caches papers as JSON per user, keyed by user, paper, course, grade and combination, so one
 * paper id can hold several rows under different course, grade or combination values. savePapers
 * writes a list in one transaction. exists counts rows matching a user, course, grade and
 * combination. deleteByUserId clears a user's rows when TableRegistry dispatches to
 * UserIdClearable tables.
 */
package unnamed;

import android.database.Cursor;

import com.vallenix.android.s.data.paper.Paper;

import java.util.List;

public final class PaperTable
        extends Table
        implements UserIdClearable {

    private static final String[][] columnDefinitions = {
            {
                    "userId", "INTEGER", "NOT NULL"
            },
            {
                    "paperId", "INTEGER", "NOT NULL"
            },
            {
                    "courseId", "INTEGER", "NOT NULL"
            },
            {
                    "gradeId", "INTEGER", "NOT NULL"
            },
            {
                    "combination", "INTEGER", "NOT NULL"
            },
            {
                    "json", "TEXT", "NOT NULL"
            },
    };
    private static final String[] columnNames = new String[columnDefinitions.length];
    private static final String[] keyColumns = {
            "userId", "paperId", "courseId", "gradeId", "combination"
    };

    static {
        for (int i = 0; i < columnDefinitions.length; i++) {
            columnNames[i] = columnDefinitions[i][0];
        }
    }

    /**
     * Reads the JSON from column 0; an empty string yields null without a parse attempt.
     */
    public CursorReader<Paper> paperReader = new CursorReader<Paper>() {
        @Override
        public Paper read(Cursor cursor) {
            String paperJson = cursor.getString(0);
            if (StringUtils2.isEmpty(paperJson)) {
                return null;
            }
            return JsonParser.parseJson(paperJson, Paper.class);
        }
    };

    @Override
    public String getTableName() {
        return "table_paper";
    }

    @Override
    public int getVersion() {
        return 14;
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

    public PaperTable(DbHelper dbHelper) {
        super(dbHelper, 0);
    }

    @Override
    public void deleteByUserId(int keypointId) {
        execArgs(deleteWhere(equalsClause(Cols.USER_ID)), keypointId);
    }

    /**
     * deleteAll here only builds the equality clause over userId, courseId, gradeId and
     * combination; it deletes nothing. The four arguments bind in that order, and any count above
     * zero means at least one matching paper row.
     */
    public boolean exists(int userId, int courseId, int gradeId, int combination) {
        return queryInt(
                countWhere(deleteAll()),
                userId, courseId, gradeId, combination) > 0;
    }

    @Deprecated
    public void savePapers(List<Paper> papers, int userId, int courseId, int gradeId) {
        beginTransaction2();
        for (Paper paper : papers) {
            if (paper == null) {
                continue;
            }
            // Values follow column order: userId, paper id, courseId, gradeId, combination, JSON.
            // Course and grade come from the arguments, not from the paper.
            replaceRow(
                    userId,
                    paper.getId(),
                    courseId, gradeId, paper.getCombination(),
                    paper.writeJson());
        }
        endTransaction2();
    }

    public static String deleteAll() {
        return equalsClause(Cols.USER_ID, Cols.COURSE_ID, Cols.GRADE_ID, Cols.COMBINATION);
    }

    private static class Cols {
        public static String USER_ID = "userId";
        public static String COURSE_ID = "courseId";
        public static String GRADE_ID = "gradeId";
        public static String COMBINATION = "combination";
    }
}
