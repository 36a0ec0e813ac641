/*
 * Parses the first column of a cursor row as JSON into an ExerciseAudioData. If the parse throws a
 * JsonException, it logs the error and returns null.
 */
package unnamed;

import android.database.Cursor;

import com.vallenix.android.common.exception.JsonException;
import com.vallenix.android.uni.data.exercise.ExerciseAudioData;

public final class ExerciseAudioDataMapper implements CursorMapper {
    @Override
    public final Object map(Cursor cursor) {
        return ExerciseAudioDataMapper.fromCursor(cursor);
    }

    private static ExerciseAudioData fromCursor(Cursor cursor) {
        try {
            // Column index 0 is read, so any query used with this mapper has to put the JSON text
            // first.
            return JsonListParser.parse(cursor.getString(0), ExerciseAudioData.class);
        } catch (JsonException e) {
            Logger.error("ExerciseAudioData", "", e);
            return null;
        }
    }
}
