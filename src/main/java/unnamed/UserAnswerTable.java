/*
 * Maps table_user_answer, which stores each UserAnswer as JSON keyed by user id and question id.
 * getUserAnswer looks up one pair and decodes it with UserAnswerMapper. deleteByUserId3 removes
 * all of a user's answers.
 */
package unnamed;

import com.vallenix.android.uni.data.question.UserAnswer;

public final class UserAnswerTable extends BaseTable implements UserScopedTable {
    private static final String[][] COLUMN_DEFS;
    private static final String[] COLUMNS;
    private static final String[] PRIMARY_KEY;

    static {
        // userId and questionId form the key, so each user has at most one stored answer per
        // question.
        COLUMN_DEFS = new String[][]{{"userId", "INTEGER", "NOT NULL"}, {"questionId", "INTEGER", "NOT NULL"}, {"json", "TEXT", "NOT NULL"}};
        COLUMNS = new String[COLUMN_DEFS.length];
        for (int i = 0; i < COLUMN_DEFS.length; i++) {
            COLUMNS[i] = COLUMN_DEFS[i][0];
        }
        PRIMARY_KEY = new String[]{"userId", "questionId"};
    }

    public UserAnswerTable() {
        super(MainDbHelper.getInstance(), 0);
    }

    @Override
    public final String getTableName() {
        return "table_user_answer";
    }

    @Override
    public final int getVersion() {
        return 3;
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

    public final UserAnswer getUserAnswer(int userId, int questionId) {
        // Bind arguments are given in the same order as the equalsClause columns, userId then
        // questionId. A row whose JSON fails to parse yields null.
        return (UserAnswer) queryOne(selectColumnsWhere("json", equalsClause(new String[]{"userId", "questionId"})), new UserAnswerMapper((byte) 0), new Object[]{Integer.valueOf(userId), Integer.valueOf(questionId)});
    }

    @Override
    public final void deleteByUserId3(int userId) {
        execArgs(deleteWhere(equalsClause(new String[]{"userId"})), Integer.valueOf(userId));
    }
}
