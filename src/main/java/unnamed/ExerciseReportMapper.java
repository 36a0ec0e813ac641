/*
 * Parses column 0 of a row as an ExerciseReport. Every exception type is caught, logged and turned
 * into a null result.
 */
package unnamed;

import android.database.Cursor;

import com.vallenix.android.uni.data.exercise.ExerciseReport;

public final class ExerciseReportMapper implements CursorMapper {
    @Override
    public final Object map(Cursor cursor) {
        return ExerciseReportMapper.fromCursor(cursor);
    }

    private static ExerciseReport fromCursor(Cursor cursor) {
        try {
            return JsonListParser.parse(cursor.getString(0), ExerciseReport.class);
        } catch (Exception e) {
            Logger.error("ExerciseReportTable", "", e);
            return null;
        }
    }
}
