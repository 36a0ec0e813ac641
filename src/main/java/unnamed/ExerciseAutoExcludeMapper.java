/*
 * Parses column 0 of a cursor row as JSON into an ExerciseAutoExclude. It logs the error and
 * returns null only when the parse throws a JsonException.
 */
package unnamed;

import android.database.Cursor;

import com.vallenix.android.common.exception.JsonException;
import com.vallenix.android.uni.data.exercise.ExerciseAutoExclude;

public final class ExerciseAutoExcludeMapper implements CursorMapper {
    @Override
    public final Object map(Cursor cursor) {
        return ExerciseAutoExcludeMapper.fromCursor(cursor);
    }

    private static ExerciseAutoExclude fromCursor(Cursor cursor) {
        try {
            // Only JsonException is caught here, so any other exception from the cursor or the
            // parser reaches the caller.
            return JsonListParser.parse(cursor.getString(0), ExerciseAutoExclude.class);
        } catch (JsonException e) {
            Logger.error("ExerciseAutoExclude", "", e);
            return null;
        }
    }
}
