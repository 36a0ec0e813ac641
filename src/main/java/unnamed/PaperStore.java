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

    /**
     * Without a logged-in user this logs and saves nothing, and callers get no signal.
     */
    public static void savePapers(final List<Paper> list, final int n, final int n2, final int n3) {
        int userId;
        try {
            userId = UserLogic.getInstance().getUserId();
        }
        catch (NotLoginException ex) {
            Logger.error("PaperStore", "", ex);
            return;
        }
        if (CollectionUtils.isEmpty((Collection)list)) {
            return;
        }
        final PaperTable paperTable = TableRegistry.getPaperTable();
        paperTable.beginTransaction2();
        // Null entries are skipped. Each row is replaced by user, paper id and the three given
        // numbers, so saving again overwrites.
        for (final Paper paper : list) {
            if (paper != null) {
                paperTable.replaceRow(userId, paper.getId(), n, n2, n3, paper.writeJson());
            }
        }
        paperTable.endTransaction2();
    }

    /**
     * Returns null, not an empty list, when nobody is logged in or nothing matches.
     */
    public static List<Paper> loadPapers(final int n, final int n2, final int n3) {
        int userId;
        try {
            userId = UserLogic.getInstance().getUserId();
        }
        catch (NotLoginException ex) {
            Logger.error("PaperStore", "", ex);
            return null;
        }
        final PaperTable paperTable = TableRegistry.getPaperTable();
        // The arguments userId, n, n2, n3 must follow the placeholder order of the where clause.
        final List list = paperTable.queryList(paperTable.selectColumnsWhere("json", PaperTable.deleteAll()), paperTable.paperReader, userId, n, n2, n3);
        if (CollectionUtils.isEmpty((Collection)list)) {
            return null;
        }
        return list;
    }

    /**
     * Unlike savePapers, there is no login check here; n is used as given.
     */
    public static void saveUserMetas(final int n, final List<PaperUserMeta> list) {
        if (CollectionUtils.isEmpty((Collection)list)) {
            return;
        }
        final PaperUserMetaTable paperUserMetaTable = TableRegistry.getPaperUserMetaTable();
        paperUserMetaTable.beginTransaction2();
        for (final PaperUserMeta paperUserMeta : list) {
            if (paperUserMeta != null) {
                paperUserMetaTable.savePaperUserMeta(n, paperUserMeta);
            }
        }
        paperUserMetaTable.endTransaction2();
    }

    public static List<PaperUserMeta> loadUserMetas(final int n, final int[] array) {
        return TableRegistry.getPaperUserMetaTable().loadPaperUserMetas(n, array);
    }

    /**
     * A null meta is a no-op.
     */
    public static void saveUserMeta(final int n, final PaperUserMeta paperUserMeta) {
        if (paperUserMeta == null) {
            return;
        }
        TableRegistry.getPaperUserMetaTable().savePaperUserMeta(n, paperUserMeta);
    }

    public static PaperUserMeta loadUserMeta(final int n, final int n2) {
        return TableRegistry.getPaperUserMetaTable().loadPaperUserMeta(n, n2);
    }
}
