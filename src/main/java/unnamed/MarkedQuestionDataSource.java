package unnamed;

import com.google.gson.reflect.TypeToken;
import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.exception.RequestAbortedException;
import com.vallenix.android.s.markedquestion.data.MarkedQuestionBaseItem;
import com.vallenix.android.s.markedquestion.data.MarkedQuestionBaseItem.ItemType;
import com.vallenix.android.s.markedquestion.data.MaterialItem;
import com.vallenix.android.s.markedquestion.data.NoteItem;
import com.vallenix.android.s.markedquestion.data.QuestionFlag;
import com.vallenix.android.uni.data.question.QuestionInfo;
import com.vallenix.android.uni.data.question.solution.QuestionWithSolution;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the notebook browser: one per question or note, one per marked question of a
 * material. keys holds the item of each page; the solutions come from the local table or the
 * server.
 */
public final class MarkedQuestionDataSource extends BaseSolutionPrefetcher<MarkedQuestionBaseItem> {
    private final FbActivity activity;
    private int currentIndex;

    public MarkedQuestionDataSource(FbActivity activity) {
        super(null, null);
        this.activity = activity;
    }

    public MarkedQuestionDataSource(FbActivity activity, List<MarkedQuestionBaseItem> items, QuestionInfo[] questionInfos) {
        super(pages(items), questionInfos);
        this.activity = activity;
    }

    private static List<MarkedQuestionBaseItem> pages(List<MarkedQuestionBaseItem> items) {
        List<MarkedQuestionBaseItem> pages = new ArrayList<MarkedQuestionBaseItem>();
        for (MarkedQuestionBaseItem item : items) {
            if (item.getType() == ItemType.MATERIAL) {
                QuestionFlag[] flags = ((MaterialItem) item).getQuestionFlags();
                for (int i = 0; flags != null && i < flags.length; i++) {
                    pages.add(item);
                }
            } else {
                pages.add(item);
            }
        }
        return pages;
    }

    @Override
    protected List<Integer> computeIds() {
        List<Integer> ids = new ArrayList<Integer>();
        MarkedQuestionBaseItem previous = null;
        int flag = 0;
        for (MarkedQuestionBaseItem item : keys) {
            flag = item == previous ? flag + 1 : 0;
            previous = item;
            if (item.getType() == ItemType.MATERIAL) {
                ids.add(((MaterialItem) item).getQuestionFlags()[flag].getQuestionId());
            } else if (item.getType() == ItemType.NOTE) {
                ids.add(((NoteItem) item).getNoteQuestionId());
            } else {
                ids.add(item.getId());
            }
        }
        if (questionInfos != null) {
            groupKeys = QuestionCache.getMaterialIds(questionInfos);
        }
        return ids;
    }

    @Override
    public MarkedQuestionBaseItem getKeyAt(int index) {
        return keys == null || index < 0 || index >= keys.size() ? null : keys.get(index);
    }

    @Override
    public TypeToken getKeyTypeToken() {
        return new TypeToken<List<MarkedQuestionBaseItem>>() {
        };
    }

    public void setCurrentIndex(int index) {
        currentIndex = index;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Every page shows one question, so a page's question index is its own.
     */
    public int getQuestionIndex(int pageIndex) {
        return pageIndex;
    }

    @Override
    protected void discardAt(int index) {
        keys.remove(index);
        super.discardAt(index);
    }

    @Override
    protected void cacheItems(QuestionWithSolution[] items) {
        TableRegistry.getSyncStatusTable().saveAll(items);
    }

    @Override
    protected QuestionWithSolution[] requestItems(List<Integer> ids) {
        List<Integer> uniqueIds = getUniqueIds(ids);
        return alignData(ids, uniqueIds, TableRegistry.getSyncStatusTable().getByIds(uniqueIds), QuestionWithSolution.class);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void loadItems(List<Integer> ids) throws RequestAbortedException {
        List<Integer> uniqueIds = getUniqueIds(ids);
        QuestionWithSolution[] local = TableRegistry.getSyncStatusTable().getByIds(uniqueIds);
        ids = storeFetched(ids, (QuestionWithSolution[]) alignData(ids, uniqueIds, local, QuestionWithSolution.class));
        if (ids != null && !ids.isEmpty()) {
            List<Integer> idsToGet = getUniqueIds(ids);
            QuestionWithSolution[] solutions = (QuestionWithSolution[]) new ListSolutionApi(idsToGet).syncCall(activity);
            if (solutions == null || solutions.length == 0) {
                throw new RequestAbortedException("no solutions");
            }
            putItems(ids, (QuestionWithSolution[]) alignData(ids, idsToGet, solutions, QuestionWithSolution.class));
        }
    }

    @Override
    protected void discardItems(final List<Integer> ids) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    loadItems(ids);
                } catch (Exception e) {
                    Logger.error(MarkedQuestionDataSource.this, "", e);
                }
            }
        }).start();
    }
}
