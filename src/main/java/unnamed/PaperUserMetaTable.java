/*
 * Keeps one JSON-encoded PaperUserMeta per user and paper. savePaperUserMeta writes userId, the
 * meta's own paper id and its JSON in column order. The two load methods select only the json
 * column and decode it with PaperUserMetaReader, either for one paper or for a set of paper ids.
 * As a UserScopedTable it deletes a user's rows on request.
 */
package unnamed;

import com.vallenix.android.s.data.paper.PaperUserMeta;

import java.util.List;

public final class PaperUserMetaTable
        extends Table
        implements UserScopedTable {

    private static final String[][] columnDefinitions = {
            {
                    "userId", "INTEGER", "NOT NULL"
            },
            {
                    "paperId", "INTEGER", "NOT NULL"
            },
            {
                    "json", "TEXT", "NOT NULL"
            },
    };
    private static final String[] columnNames = new String[columnDefinitions.length];
    private static final String[] keyColumns = {
            "userId", "paperId"
    };

    static {
        for (int i = 0; i < columnDefinitions.length; i++) {
            columnNames[i] = columnDefinitions[i][0];
        }
    }

    public PaperUserMetaTable(DbHelper dbHelper) {
        super(dbHelper, 0);
    }

    @Override
    public String getTableName() {
        return "table_paper_user_meta";
    }

    @Override
    public int getVersion() {
        return 1;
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
        execArgs(deleteWhere(equalsClause(Cols.USER_ID)), userId);
    }

    public void savePaperUserMeta(int userId, PaperUserMeta paperUserMeta) {
        // The key's paper id is taken from the meta itself, so only userId is supplied by the
        // caller.
        replaceRow(userId, paperUserMeta.getPaperId(), JsonParser.toJson(paperUserMeta));
    }

    public PaperUserMeta loadPaperUserMeta(int userId, int paperId) {
        String where = selectColumnsWhere(Cols.JSON, equalsClause(Cols.USER_ID, Cols.PAPER_ID));
        // Arguments bind in the order equalsClause lists its columns, userId then paperId.
        return queryOne(where, new PaperUserMetaReader(), userId, paperId);
    }

    public List<PaperUserMeta> loadPaperUserMetas(int userId, int[] paperIds) {
        // Only userId is bound; the paper ids are written into the IN list by IdListFormatter.
        String where = Cols.USER_ID + "=? AND " + Cols.PAPER_ID + " IN " + IdListFormatter.format(paperIds);
        // Only the json column is selected, which is the column 0 that PaperUserMetaReader reads.
        List<PaperUserMeta> paperUserMetaList = queryList(selectColumnsWhere(Cols.JSON, where), new PaperUserMetaReader(), userId);
        // Whenever CollectionUtils.isEmpty reports the loaded list empty, callers get null instead
        // of the list.
        return CollectionUtils.isEmpty(paperUserMetaList) ? null : paperUserMetaList;
    }

    private static class Cols {
        public static String USER_ID = "userId";
        public static String PAPER_ID = "paperId";
        public static String JSON = "json";
    }
}
