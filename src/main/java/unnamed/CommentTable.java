/*
 * Stores per-question homework comments as JSON with a hasNew flag, one row per user, homework and
 * question id. loadComments selects json and hasNew for one user's homework, limited to a list of
 * question ids. It decodes each row with commentReader and hands the results to ListArrayFiller,
 * which writes them into an array sized to the requested ids.
 */
package unnamed;

import android.database.Cursor;

import com.vallenix.android.s.homework.Comment;

import java.util.List;

public final class CommentTable
        extends Table {

    private static final String[][] columnDefinitions = {
            {
                    "userId", "INTEGER", "NOT NULL"
            },
            {
                    "homeworkId", "INTEGER", "NOT NULL"
            },
            {
                    "questionId", "INTEGER", "NOT NULL"
            },
            {
                    "json", "TEXT", "NOT NULL"
            },
            {
                    Cols.HAS_NEW, "INTEGER", "NOT NULL"
            },
    };
    private static final String[] columnNames = new String[columnDefinitions.length];
    /**
     * Composite key, so the same question id can carry a separate comment for each user and
     * homework.
     */
    private static final String[] keyColumns = {
            "userId", "homeworkId", "questionId"
    };
    /**
     * Reads column 0 as JSON and column 1 as the flag, matching the json, hasNew order that
     * loadComments passes to joinColumns; swapping that order would hand the flag to the JSON
     * parser. Empty JSON gives null, and hasNew is true only for 1.
     */
    private CursorReader<Comment> commentReader = new CursorReader<Comment>() {
        @Override
        public Comment read(Cursor cursor) {
            Comment comment;
            String jsonString = cursor.getString(0);
            if (StringUtils2.isEmpty(jsonString)) {
                comment = null;
            } else {
                comment = JsonParser.parseJson(jsonString, Comment.class);
                comment.setHasNew(cursor.getInt(1) == 1);
            }
            return comment;
        }
    };

    static {
        for (int i = 0; i < columnDefinitions.length; i++) {
            columnNames[i] = columnDefinitions[i][0];
        }
    }

    @Override
    public String getTableName() {
        return "table_homework_comment";
    }

    @Override
    public int getVersion() {
        return 12;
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

    public CommentTable(DbHelper dbHelper) {
        super(dbHelper, 0);
    }

    public Comment[] loadComments(int userId, int homeworkId, List<Integer> questionIds) {
        String cols = joinColumns(Cols.JSON, Cols.HAS_NEW);
        String condition = equalsClause(Cols.USER_ID, Cols.HOMEWORK_ID);
        // Only userId and homeworkId are bound as parameters, in that order. The question ids are
        // written into the IN list by IdListFormatter.
        String where = selectColumnsWhere(cols, condition) + " AND " + Cols.QUESTION_ID + " IN " +
                IdListFormatter.format(questionIds);
        // The two arguments bind to the conditions built by equalsClause in the order its columns
        // were listed, userId then homeworkId.
        List<Comment> comments = queryList(where, commentReader, userId, homeworkId);
        // One slot per entry of questionIds, all null until ListArrayFiller.fill writes into them.
        // The extractor gives fill each comment's question id from its parsed JSON, since the
        // questionId column is not selected.
        Comment[] result = new Comment[questionIds.size()];
        ListArrayFiller.fill(comments, questionIds, result, new IdExtractor<Comment>() {
            @Override
            public int extract(Comment comment) {
                return comment.getQuestionId();
            }
        });
        return result;
    }

    private static class Cols {
        public static String USER_ID = "userId";
        public static String HOMEWORK_ID = "homeworkId";
        public static String QUESTION_ID = "questionId";
        public static String JSON = "json";
        public static String HAS_NEW = "hasNew";
    }
}
