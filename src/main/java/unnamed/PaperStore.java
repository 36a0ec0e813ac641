/*
 * Persists papers and per-user paper metadata in two database tables. Papers are stored as JSON
 * rows keyed by the logged-in user plus course, grade and combination. When nobody is logged in,
 * save and load log the error and then do nothing or return null. The metadata methods take the
 * user id from the caller and delegate to PaperUserMetaTable.
 */
package unnamed;

import com.vallenix.android.s.data.paper.Paper;
import com.vallenix.android.s.data.paper.PaperUserMeta;
import com.vallenix.android.uni.exception.NotLoginException;

import java.util.Collection;
import java.util.List;

public class PaperStore
{
    private static volatile PaperStore instance;

    private PaperStore() {
    }

    public static PaperStore getInstance() {
        if (PaperStore.instance == null) {
            synchronized (PaperStore.class) {
                if (PaperStore.instance == null) {
                    PaperStore.instance = new PaperStore();
                }
            }
        }
        return PaperStore.instance;
    }

    public static void savePapers(final List<Paper> list, final int courseId, final int gradeId, final int combination) {
        int userId;
        try {
            userId = UserLogic.getInstance().getUserId();
        }
        catch (NotLoginException ex) {
            Logger.error("PaperStore", "", ex);
            return;
        }
        // Null or empty lists are skipped before any transaction starts.
        if (CollectionUtils.isEmpty((Collection)list)) {
            return;
        }
        final PaperTable paperTable = TableRegistry.getPaperTable();
        // All rows are written inside one transaction, and null papers are skipped.
        paperTable.beginTransaction2();
        for (final Paper paper : list) {
            if (paper != null) {
                paperTable.replaceRow(userId, paper.getId(), courseId, gradeId, combination, paper.writeJson());
            }
        }
        paperTable.endTransaction2();
    }

    public static List<Paper> loadPapers(final int courseId, final int gradeId, final int combination) {
        int userId;
        try {
            userId = UserLogic.getInstance().getUserId();
        }
        catch (NotLoginException ex) {
            Logger.error("PaperStore", "", ex);
            return null;
        }
        final PaperTable paperTable = TableRegistry.getPaperTable();
        // The arguments userId, courseId, gradeId, combination must follow the placeholder order
        // of the where clause.
        final List list = paperTable.queryList(paperTable.selectColumnsWhere("json", PaperTable.deleteAll()), paperTable.paperReader, userId, courseId, gradeId, combination);
        // An empty result is turned into null, so callers see null both when there are no rows and
        // when nobody is logged in.
        if (CollectionUtils.isEmpty((Collection)list)) {
            return null;
        }
        return list;
    }

    /**
     * Unlike savePapers, there is no login check here; userId is used as given.
     */
    public static void saveUserMetas(final int userId, final List<PaperUserMeta> list) {
        // Same pattern as savePapers: empty input writes nothing, and null entries are skipped
        // inside one transaction.
        if (CollectionUtils.isEmpty((Collection)list)) {
            return;
        }
        final PaperUserMetaTable paperUserMetaTable = TableRegistry.getPaperUserMetaTable();
        paperUserMetaTable.beginTransaction2();
        for (final PaperUserMeta paperUserMeta : list) {
            if (paperUserMeta != null) {
                paperUserMetaTable.savePaperUserMeta(userId, paperUserMeta);
            }
        }
        paperUserMetaTable.endTransaction2();
    }

    public static List<PaperUserMeta> loadUserMetas(final int userId, final int[] paperIds) {
        return TableRegistry.getPaperUserMetaTable().loadPaperUserMetas(userId, paperIds);
    }

    public static void saveUserMeta(final int userId, final PaperUserMeta paperUserMeta) {
        // A null meta is ignored.
        if (paperUserMeta == null) {
            return;
        }
        TableRegistry.getPaperUserMetaTable().savePaperUserMeta(userId, paperUserMeta);
    }

    public static PaperUserMeta loadUserMeta(final int userId, final int paperId) {
        return TableRegistry.getPaperUserMetaTable().loadPaperUserMeta(userId, paperId);
    }
}
