/*
 * Rebuilds a HighlightAreas object from the json column of a cursor row. If the JSON cannot be
 * parsed, it logs the error and returns null.
 */
package unnamed;

import android.database.Cursor;

import com.vallenix.android.common.data.UbbView.HighlightAreas;
import com.vallenix.android.common.exception.JsonException;

public final class HighlightAreasMapper implements CursorMapper {
    private HighlightAreasMapper() {
    }

    /**
     * The byte value is ignored. This constructor only opens the private no-argument one.
     */
    public HighlightAreasMapper(byte b) {
        this();
    }

    @Override
    public final Object map(Cursor cursor) {
        return HighlightAreasMapper.fromCursor(cursor);
    }

    private static HighlightAreas fromCursor(Cursor cursor) {
        try {
            // The column is found by name, not by index. Only JsonException is caught, so other
            // errors from the cursor propagate.
            return JsonListParser.parse(cursor.getString(cursor.getColumnIndex("json")), HighlightAreas.class);
        } catch (JsonException e) {
            Logger.error("ExerciseHighlightArea", "", e);
            return null;
        }
    }
}
