/*
 * Returns the long text id of an item, which must be a Text or the cast throws ClassCastException.
 */
package unnamed;

import com.vallenix.android.s.data.question.Text;

public final class TextIdExtractor implements LongIdExtractor {
    final TextTable table;

    public TextIdExtractor(TextTable textTable) {
        this.table = textTable;
    }

    @Override
    public final long extract(Object item) {
        return ((Text) item).getTextId();
    }
}
