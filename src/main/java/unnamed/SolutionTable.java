/*
 * Keeps QuestionWithSolution objects as JSON text in a table with an id column and a json column,
 * keyed by id. saveAll writes each non-null solution under its own id inside one transaction.
 * getById and getByIds read back only the json column, which SOLUTION_READER parses. getByIds
 * returns an array sized to the requested ids and places each parsed solution through
 * ListArrayFiller with ID_EXTRACTOR. deleteByIds and deleteAll remove rows either by an id list or
 * all at once.
 */
package unnamed;

import android.database.Cursor;

import com.vallenix.android.uni.data.question.solution.QuestionWithSolution;

import java.util.Collection;
import java.util.List;

public final class SolutionTable extends Table implements IdListDeletable {
    /**
     * Each row is a column name, its SQL type and its constraint. The static block below builds
     * COLUMN_NAMES from the first entry of each row.
     */
    private static final String[][] COLUMNS = {
            {"id", "INTEGER", "NOT NULL"},
            {"json", "TEXT", "NOT NULL"}
    };
    private static final String[] COLUMN_NAMES;
    private static final String[] KEY_COLUMNS = {"id"};
    private CursorReader<Integer> ID_READER;
    private CursorReader<QuestionWithSolution> SOLUTION_READER;
    /**
     * Lets ListArrayFiller match each parsed solution to its id when getByIds fills the result
     * array.
     */
    private IdExtractor<QuestionWithSolution> ID_EXTRACTOR = new IdExtractor<QuestionWithSolution>() {
        public int extract(QuestionWithSolution solution) {
            return solution.getId();
        }
    };

    @Override
    protected String[][] getColumnDefs() {
        return COLUMNS;
    }

    @Override
    protected String[] getColumns() {
        return COLUMN_NAMES;
    }

    @Override
    protected String[] getPrimaryKey() {
        return KEY_COLUMNS;
    }

    static {
        // Yields {"id", "json"} from the two COLUMNS rows, so the name list stays in step with the
        // definitions.
        COLUMN_NAMES = new String[COLUMNS.length];
        for (int i = 0; i < COLUMNS.length; i++) {
            COLUMN_NAMES[i] = COLUMNS[i][0];
        }
    }

    public SolutionTable(DbHelper dbHelper) {
        super(dbHelper, 0);
        this.ID_READER = new CursorReader<Integer>() {
            public Integer read(Cursor cursor) {
                return cursor.getInt(0);

            }
        };
        this.SOLUTION_READER = new CursorReader<QuestionWithSolution>() {
            public QuestionWithSolution read(Cursor cursor) {
                // The queries in this class select json alone, so it is column 0. An empty string
                // becomes null instead of being parsed.
                String json = cursor.getString(0);
                return StringUtils2.isEmpty(json) ? null : JsonParser.parse(json, QuestionWithSolution.class);
            }
        };
    }

    public void deleteAll() {
        super.deleteAll2();
    }

    public String getTableName() {
        return "table_solution";
    }

    public int getVersion() {
        return 14;
    }

    @Override
    public void deleteByIds(int[] ids) {
        // The ids are formatted into the SQL text itself, so no bind arguments are passed.
        execArgs(deleteWhere("id IN " + IdListFormatter.format(ids)), new Object[0]);
    }

    public QuestionWithSolution getById(int id) {
        // The single placeholder that equalsClause builds on id is bound to the id argument.
        return queryOne(selectColumnsWhere("json", equalsClause(new String[]{"id"})), SOLUTION_READER, id);
    }

    public QuestionWithSolution[] getByIds(List<Integer> ids) {
        QuestionWithSolution[] solutions;
        // An empty list returns an empty array without touching the database.
        if (CollectionUtils.isEmpty((Collection) ids)) {
            solutions = new QuestionWithSolution[0];
        } else {
            List<QuestionWithSolution> objectList = queryList(
                    selectColumnsWhere("json", "id IN " + IdListFormatter.format(ids)),
                    SOLUTION_READER);
            // The array has one slot per requested id, not one per row found.
            solutions = new QuestionWithSolution[ids.size()];
            ListArrayFiller.fill(objectList, ids, solutions, ID_EXTRACTOR);
        }
        return solutions;
    }

    public void saveAll(QuestionWithSolution[] questionWithSolutions) {
        // All writes of the batch share the transaction that is opened here and ended after the
        // loop.
        beginTransaction2();
        for (QuestionWithSolution questionWithSolution : questionWithSolutions) {
            // Null entries are skipped. Every other solution is stored as its writeJson output
            // under its getId value.
            if (questionWithSolution != null) {
                replaceRow(Integer.valueOf(questionWithSolution.getId())
                        , questionWithSolution.writeJson());
            }
        }
        endTransaction2();
    }
}
