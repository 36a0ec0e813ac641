/*
 * Caches QuestionInfo JSON in table_question_info, keyed only by question id, with no user or
 * course column. getQuestionInfos loads many ids in one IN query. It then passes the rows to
 * ListArrayFiller together with the requested ids and an id extractor. The delete methods clear
 * either everything or a listed set of ids.
 */
package unnamed;

import com.vallenix.android.uni.data.question.QuestionInfo;

import java.util.Collection;
import java.util.List;

public final class QuestionInfoTable extends BaseTable implements IdListDeletable {
    private static final String[][] COLUMN_DEFS;
    private static final String[] COLUMNS;
    private static final String[] PRIMARY_KEY;

    static {
        COLUMN_DEFS = new String[][]{{"id", "INTEGER", "NOT NULL"}, {"json", "TEXT", "NOT NULL"}};
        COLUMNS = new String[COLUMN_DEFS.length];
        for (int i = 0; i < COLUMN_DEFS.length; i++) {
            COLUMNS[i] = COLUMN_DEFS[i][0];
        }
        PRIMARY_KEY = new String[]{"id"};
    }

    public QuestionInfoTable() {
        super(MainDbHelper.getInstance(), 0);
    }

    @Override
    public final String getTableName() {
        return "table_question_info";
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

    public final QuestionInfo[] getQuestionInfos(List<Integer> questionIds) {
        // When CollectionUtils.isEmpty reports the list empty, an empty array is returned and no
        // query runs.
        if (CollectionUtils.isEmpty((Collection) questionIds)) {
            return new QuestionInfo[0];
        }
        // IdListFormatter inlines the ids, so no bind arguments are passed. QuestionInfoMapper
        // reads column 0, which is json in this SELECT.
        List queried = queryList("SELECT json FROM table_question_info WHERE id IN " + IdListFormatter.format(questionIds), new QuestionInfoMapper(), new Object[0]);
        // The array has one slot per requested id, so its length is questionIds.size() whatever
        // the query returns. For ids [7, 3], the length is 2.
        QuestionInfo[] questionInfoArr = new QuestionInfo[questionIds.size()];
        ListArrayFiller.fill(queried, questionIds, questionInfoArr, new IdExtractor() {
            @Override
            public final int extract(Object item) {
                return ((QuestionInfo) item).getQuestionId();
            }
        });
        return questionInfoArr;
    }

    @Override
    public final void deleteAll() {
        execArgs("DELETE FROM table_question_info", new Object[0]);
    }

    @Override
    public final void deleteByIds(int[] ids) {
        // The ids are written into the IN list instead of being bound as arguments.
        execArgs("DELETE FROM table_question_info WHERE id IN " + IdListFormatter.format(ids), new Object[0]);
    }
}
