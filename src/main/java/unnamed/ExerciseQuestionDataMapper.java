/*
 * Decodes column 0 of a cursor row from JSON into an ExerciseQuestionData. On a JsonException it
 * logs the error and returns null instead of failing the read.
 */
package unnamed;

import android.database.Cursor;

import com.vallenix.android.common.exception.JsonException;
import com.vallenix.android.uni.data.exercise.ExerciseQuestionData;

public final class ExerciseQuestionDataMapper implements CursorMapper {
    @Override
    public final Object map(Cursor cursor) {
        return ExerciseQuestionDataMapper.fromCursor(cursor);
    }

    private static ExerciseQuestionData fromCursor(Cursor cursor) {
        try {
            // Reads by position, so the JSON text has to be the first selected column. Exceptions
            // other than JsonException are not caught.
            return JsonListParser.parse(cursor.getString(0), ExerciseQuestionData.class);
        } catch (JsonException e) {
            Logger.error("ExerciseQuestionData", "", e);
            return null;
        }
    }
}
