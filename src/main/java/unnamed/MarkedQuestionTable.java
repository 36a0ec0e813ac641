/*
 * Stores marked question items as JSON rows in the main database, one per question id, user,
 * phase, subject, item type and special id. saveItem writes a whole row from an item, findItem and
 * deleteItem match on five of the key columns, and the UserDataClearable methods remove one user's
 * rows or all rows. Column names are taken from the column definitions in a static block when the
 * class loads.
 */
package unnamed;

import com.vallenix.android.s.markedquestion.data.MarkedQuestionBaseItem;
import com.vallenix.android.s.markedquestion.data.NoteItem;

public final class MarkedQuestionTable extends Table implements UserDataClearable {
    /**
     * Seven columns in the order replaceRow expects: id, userId, phaseId, subjectId, type, json,
     * specialId. Only json may be null.
     */
    private static final String[][] columnDefinitions = { { "id", "INTEGER", "NOT NULL" }, { "userId", "INTEGER", "NOT NULL" }, { "phaseId", "INTEGER", "NOT NULL" }, { "subjectId", "INTEGER", "NOT NULL" }, { "type", "INTEGER", "NOT NULL" }, { "json", "TEXT", "" }, { "specialId", "INTEGER", "NOT NULL" } };
    /**
     * Filled from the first entry of each definition in the static block below.
     */
    private static final String[] columnNames = new String[MarkedQuestionTable.columnDefinitions.length];
    /**
     * Returned as the primary key: every column except json.
     */
    private static final String[] projectionColumns = { "id", "userId", "phaseId", "subjectId", "type", "specialId" };
    
    @Override
    public final String getTableName() {
        return "table_marked_question";
    }
    
    @Override
    public final int getVersion() {
        return 14;
    }
    
    @Override
    protected final String[][] getColumnDefs() {
        return MarkedQuestionTable.columnDefinitions;
    }
    
    @Override
    protected final String[] getColumns() {
        return MarkedQuestionTable.columnNames;
    }
    
    @Override
    protected final String[] getPrimaryKey() {
        return MarkedQuestionTable.projectionColumns;
    }
    
    public MarkedQuestionTable() {
        super(MainDbHelper.getInstance(), 0);
    }
    
    @Override
    public final void clearByUserId(final int userId) {
        // Removes every row for one user, across all phases, subjects and types.
        this.execArgs(this.deleteWhere(this.equalsClause(new String[] { "userId" })), new Object[] { userId });
    }
    
    @Override
    public final void clearAll() {
        this.deleteAll2();
    }
    
    public final MarkedQuestionBaseItem findItem(final int questionId, final int userId, final int phaseId, final int subjectId, final MarkedQuestionBaseItem.ItemType type) {
        // Matches on the key columns except specialId and reads back only json. If the stored JSON
        // fails to parse, the result is null.
        return this.queryOne(this.selectColumnsWhere("json", this.equalsClause(new String[] { "id", "userId", "phaseId", "subjectId", "type" })), new MarkedQuestionRowMapper((byte)0), new Object[] { questionId, userId, phaseId, subjectId, type.getValue() });
    }
    
    public final void saveItem(final int userId, final int phaseId, final int subjectId, final MarkedQuestionBaseItem item) {
        int id;
        // Only NOTE items store a note question id in specialId; every other type stores 0.
        if (item.getType() == MarkedQuestionBaseItem.ItemType.NOTE) {
            id = ((NoteItem)item).getNoteQuestionId();
        }
        else {
            id = 0;
        }
        // Values follow the column order of columnDefinitions; the type is stored as its integer
        // value.
        this.replaceRow(item.getId(), userId, phaseId, subjectId, item.getType().getValue(), item.writeJson(), id);
    }
    
    public final void deleteItem(final int questionId, final int userId, final int phaseId, final int subjectId, final MarkedQuestionBaseItem.ItemType type) {
        // specialId is not matched, so every row with these five values is removed, whatever its
        // specialId.
        this.execArgs(this.deleteWhere(this.equalsClause(new String[] { "id", "userId", "phaseId", "subjectId", "type" })), new Object[] { questionId, userId, phaseId, subjectId, type.getValue() });
    }
    
    static {
        // Runs once at class load, before any table method can read columnNames.
        for (int i = 0; i < MarkedQuestionTable.columnDefinitions.length; ++i) {
            MarkedQuestionTable.columnNames[i] = MarkedQuestionTable.columnDefinitions[i][0];
        }
    }
}
