/*
 * Stores exercise-related JSON in table_exercise_local_data, keyed by an exercise id, an item id
 * and an integer type. Question data is written and read with type 1, and highlight areas are
 * written with type 3, so the same exercise and id can hold one row of each. Reads select the json
 * column and decode it with ExerciseQuestionDataMapper. deleteByExerciseId removes every type for
 * an exercise in a single statement.
 */
package unnamed;

import com.vallenix.android.common.data.UbbView.HighlightAreas;
import com.vallenix.android.uni.data.exercise.ExerciseQuestionData;

public final class ExerciseLocalDataTable extends BaseTable {
    private static final String[][] COLUMN_DEFS;
    private static final String[] COLUMNS;
    private static final String[] PRIMARY_KEY;

    static {
        COLUMN_DEFS = new String[][]{{"exerciseId", "INTEGER", "NOT NULL"}, {"id", "INTEGER", "NOT NULL"}, {"type", "INTEGER", "NOT NULL"}, {"json", "TEXT", "NOT NULL"}};
        COLUMNS = new String[COLUMN_DEFS.length];
        for (int i = 0; i < COLUMN_DEFS.length; i++) {
            COLUMNS[i] = COLUMN_DEFS[i][0];
        }
        // type is part of the key, which is what lets a type-1 row and a type-3 row share the same
        // exerciseId and id.
        PRIMARY_KEY = new String[]{"exerciseId", "id", "type"};
    }

    public ExerciseLocalDataTable() {
        super(MainDbHelper.getInstance(), 0);
    }

    @Override
    public final String getTableName() {
        return "table_exercise_local_data";
    }

    @Override
    public final int getVersion() {
        return 13;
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

    public final ExerciseQuestionData getQuestionData(long exerciseId, int questionId) {
        // The type argument is fixed at 1 to match saveQuestionData, so highlight rows with the
        // same ids are never returned. A row whose JSON fails to parse yields null from the
        // mapper, and that mapper reads column 0, which is json here.
        return (ExerciseQuestionData) queryOne(selectColumnsWhere("json", equalsClause(new String[]{"exerciseId", "id", "type"})), new ExerciseQuestionDataMapper(), new Object[]{Long.valueOf(exerciseId), Integer.valueOf(questionId), Integer.valueOf(1)});
    }

    public final void saveQuestionData(long exerciseId, int questionId, ExerciseQuestionData data) {
        // Values follow the COLUMN_DEFS order: exercise id, question id, type 1, then the JSON.
        replaceRow(Long.valueOf(exerciseId), Integer.valueOf(questionId), Integer.valueOf(1), data.writeJson());
    }

    public final void saveHighlightAreas(HighlightAreas highlightAreas) {
        // The id column takes getQuesttionIdOrMaterialId, and type 3 keeps these rows apart from
        // the type-1 question data.
        replaceRow(Long.valueOf(highlightAreas.getExerciseId()), Integer.valueOf(highlightAreas.getQuesttionIdOrMaterialId()), Integer.valueOf(3), highlightAreas.writeJson());
    }

    public final void deleteByExerciseId(long exerciseId) {
        // Only exerciseId is matched, so both question data and highlight rows for that exercise
        // are deleted.
        execArgs(deleteWhere(equalsClause(new String[]{"exerciseId"})), Long.valueOf(exerciseId));
    }
}
