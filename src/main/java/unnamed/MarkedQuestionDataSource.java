/*
 * Lays out the pages of the notebook browser over the marked items in keys. A question or note
 * gives one page, and a material gives one page per question flag. computeIds turns the items into
 * one question id per page, in page order, so a page index is also an index into those ids.
 * getKeyAt maps a page back to its item. discardAt removes a page by deleting a material's flag or
 * the whole item. Solutions are read from the sync status table; whatever the local table lacks is
 * fetched from the server and stored.
 */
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
 * material. keys holds the items as loadQuestions hands them, a material once, covering a page
 * per flag; the solutions come from the local table or the server.
 */
public final class MarkedQuestionDataSource extends BaseSolutionPrefetcher<MarkedQuestionBaseItem> {
    private final FbActivity activity;
    /**
     * Set and read only through setCurrentIndex and getCurrentIndex; nothing in this class derives
     * it.
     */
    private int currentIndex;

    public MarkedQuestionDataSource(FbActivity activity) {
        // Starts with null keys and question infos; getKeyAt's null check then returns null for
        // any page.
        super(null, null);
        this.activity = activity;
    }

    public MarkedQuestionDataSource(FbActivity activity, List<MarkedQuestionBaseItem> items, QuestionInfo[] questionInfos) {
        super(items, questionInfos);
        this.activity = activity;
    }

    /**
     * A material covers a page per flag (none without flags), any other item one page, as
     * getFragmentPanels counts them.
     */
    private static int pages(MarkedQuestionBaseItem item) {
        if (item.getType() != ItemType.MATERIAL) {
            return 1;
        }
        QuestionFlag[] flags = ((MaterialItem) item).getQuestionFlags();
        return flags == null ? 0 : flags.length;
    }

    @Override
    protected List<Integer> computeIds() {
        List<Integer> ids = new ArrayList<Integer>();
        // Adds one id per page, in the same order getKeyAt walks. For example, keys [question 5,
        // material with flags for questions 7 and 9, note on question 4] gives ids [5, 7, 9, 4].
        for (MarkedQuestionBaseItem item : keys) {
            if (item.getType() == ItemType.MATERIAL) {
                // A material with null flags has zero pages, so the loop adds nothing and never
                // touches the flags array.
                for (int page = 0; page < pages(item); page++) {
                    ids.add(((MaterialItem) item).getQuestionFlags()[page].getQuestionId());
                }
            } else if (item.getType() == ItemType.NOTE) {
                ids.add(((NoteItem) item).getNoteQuestionId());
            } else {
                ids.add(item.getId());
            }
        }
        // Group keys are recomputed only when question infos are present; otherwise the earlier
        // value stays.
        if (questionInfos != null) {
            groupKeys = QuestionCache.getMaterialIds(questionInfos);
        }
        return ids;
    }

    @Override
    public MarkedQuestionBaseItem getKeyAt(int index) {
        // Subtracts each item's page count from index until the remainder falls inside an item.
        // For example, with keys [Q, M with 3 pages, N], index 2 passes Q (remainder 1) and lands
        // in M. Returns null for a negative index, null keys or an index past the last page.
        for (int i = 0; keys != null && index >= 0 && i < keys.size(); index -= pages(keys.get(i++))) {
            if (index < pages(keys.get(i))) {
                return keys.get(i);
            }
        }
        return null;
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
        // The item is looked up before anything is removed, while page indexes still match keys.
        MarkedQuestionBaseItem item = getKeyAt(index);
        if (pages(item) > 1) {
            int page = 0; // the page's place among the material's pages
            // Counts the earlier pages that belong to the same item, compared by identity, to find
            // this page's place in the material. For example, index 3 in [Q, M with 3 pages] steps
            // back over pages 2 and 1 (both M) and stops at Q, so page is 2.
            while (getKeyAt(index - page - 1) == item) {
                page++;
            }
            ((MaterialItem) item).setQuestionFlags(ArrayUtils.removeAt(((MaterialItem) item).getQuestionFlags(), page, QuestionFlag.class));
        } else {
            // Covers questions, notes and materials down to their last page. A material with a
            // single page is dropped whole rather than left with an empty flag list.
            keys.remove(item);
        }
        // keys are changed before the base class handles the index.
        super.discardAt(index);
    }

    @Override
    protected void cacheItems(QuestionWithSolution[] items) {
        // Writes to the same sync status table that requestItems and loadItems read from.
        TableRegistry.getSyncStatusTable().saveAll(items);
    }

    @Override
    protected QuestionWithSolution[] requestItems(List<Integer> ids) {
        // Queries the local table with the de-duplicated ids and passes both lists to alignData to
        // get the result for ids. Nothing is fetched from the server here.
        List<Integer> uniqueIds = getUniqueIds(ids);
        return alignData(ids, uniqueIds, TableRegistry.getSyncStatusTable().getByIds(uniqueIds), QuestionWithSolution.class);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void loadItems(List<Integer> ids) throws RequestAbortedException {
        List<Integer> uniqueIds = getUniqueIds(ids);
        QuestionWithSolution[] local = TableRegistry.getSyncStatusTable().getByIds(uniqueIds);
        // storeFetched stores what the local table had, and its return value replaces ids; only
        // those ids go on to the server.
        ids = storeFetched(ids, alignData(ids, uniqueIds, local, QuestionWithSolution.class));
        if (ids != null && !ids.isEmpty()) {
            List<Integer> idsToGet = getUniqueIds(ids);
            QuestionWithSolution[] solutions = new ListSolutionApi(idsToGet).syncCall(activity);
            // A null or empty answer from the server aborts the load with RequestAbortedException
            // instead of storing nothing.
            if (solutions == null || solutions.length == 0) {
                throw new RequestAbortedException("no solutions");
            }
            putItems(ids, alignData(ids, idsToGet, solutions, QuestionWithSolution.class));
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
