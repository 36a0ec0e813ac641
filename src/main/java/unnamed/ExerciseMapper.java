/*
 * Parses column 0 of a cursor row as an Exercise. Any exception, not only a JSON error, is logged
 * and turned into null.
 */
package unnamed;

import android.database.Cursor;

import com.vallenix.android.uni.data.exercise.Exercise;

public final class ExerciseMapper implements CursorMapper {
    @Override
    public final Object map(Cursor cursor) {
        return ExerciseMapper.fromCursor(cursor);
    }

    private static Exercise fromCursor(Cursor cursor) {
        try {
            return JsonListParser.parse(cursor.getString(0), Exercise.class);
        } catch (Exception e) {
            Logger.error("ExerciseTable", "", e);
            return null;
        }
    }
}
