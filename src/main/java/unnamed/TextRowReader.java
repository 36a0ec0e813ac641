/*
 * Parses column 0 of the current cursor row as JSON into a Text. Any exception from parsing is
 * logged under the TextTable tag and yields null instead of propagating.
 */
package unnamed;

import android.database.Cursor;

import com.vallenix.android.s.data.question.Text;

public final class TextRowReader implements CursorReader {
    @Override
    public final Object read(Cursor cursor) {
        return readText(cursor);
    }

    private static Text readText(Cursor cursor) {
        String json = cursor.getString(0);
        try {
            return JsonParser.parse(json, Text.class);
        } catch (Exception e) {
            Logger.log("TextTable", "", e);
            return null;
        }
    }
}
