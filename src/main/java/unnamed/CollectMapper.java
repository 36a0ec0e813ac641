/*
 * Turns a cursor row into a Collect by parsing the text in its json column. If anything in that
 * step throws, it logs the error and returns null.
 */
package unnamed;

import android.database.Cursor;

import com.vallenix.android.s.markedquestion.data.Collect;

public final class CollectMapper implements CursorMapper {
    private CollectMapper() {
    }

    /**
     * The byte value is ignored. This constructor only opens the private no-argument one to
     * callers.
     */
    public CollectMapper(byte b) {
        this();
    }

    @Override
    public final Object map(Cursor cursor) {
        return CollectMapper.fromCursor(cursor);
    }

    private static Collect fromCursor(Cursor cursor) {
        try {
            // The json column is looked up by name, so it can sit at any position in the query.
            return JsonListParser.parse(cursor.getString(cursor.getColumnIndex("json")), Collect.class);
        } catch (Exception e) {
            Logger.error("CollectTable", "", e);
            return null;
        }
    }
}
