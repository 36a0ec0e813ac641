/*
 * Casts its argument to Collect and returns that item's question id, so code can match items by
 * id.
 */
package unnamed;

import com.vallenix.android.s.markedquestion.data.Collect;

public final class CollectIdExtractor implements IdExtractor {
    final CollectTable table;

    public CollectIdExtractor(CollectTable collectTable) {
        this.table = collectTable;
    }

    @Override
    public final int extract(Object o) {
        return ((Collect) o).getQuestionId();
    }
}
