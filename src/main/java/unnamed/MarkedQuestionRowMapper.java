/*
 * Turns one cursor row into a MarkedQuestionBaseItem by parsing the row's "json" column. A parse
 * failure is logged and returns null instead of throwing, so callers such as
 * MarkedQuestionTable.findItem can get null back.
 */
package unnamed;

import android.database.Cursor;

import com.vallenix.android.common.exception.JsonException;
import com.vallenix.android.s.markedquestion.data.MarkedQuestionBaseItem;

public final class MarkedQuestionRowMapper implements CursorReader<MarkedQuestionBaseItem>
{
    private MarkedQuestionRowMapper() {
    }
    
    /**
     * The byte argument is ignored; it only reaches the private constructor.
     */
    public MarkedQuestionRowMapper(final byte marker) {
        this();
    }
    
    @Override
    public final MarkedQuestionBaseItem read(final Cursor cursor) {
        return readItem(cursor);
    }
    
    private static MarkedQuestionBaseItem readItem(final Cursor cursor) {
        final String json = cursor.getString(cursor.getColumnIndex("json"));
        MarkedQuestionBaseItem item;
        try {
            item = JsonParser.fromJson(json, MarkedQuestionBaseItem.class);
        }
        catch (final JsonException e) {
            // The error is logged under the table's tag, and the row yields null.
            Logger.e("MarkedQuestionTable", "", e);
            item = null;
        }
        return item;
    }
}
