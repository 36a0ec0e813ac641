package unnamed;

import android.database.Cursor;

import com.vallenix.android.s.markedquestion.data.Collect;

/**
 * Reads a Collect from the json column of a collect-table row; a row that does not parse reads as
 * null and is logged.
 */
public final class CollectRowMapper implements CursorReader<Collect> {

    CollectRowMapper(byte unused) {
    }

    @Override
    public Collect read(Cursor cursor) {
        String json = cursor.getString(cursor.getColumnIndex("json"));
        try {
            return JsonParser.parseJson(json, Collect.class);
        } catch (Exception e) {
            Logger.error("CollectTable", "", e);
            return null;
        }
    }
}
