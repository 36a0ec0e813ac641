/*
 * Returns column 0 of a row as a string; ExerciseStatisticsTable uses it to fetch stored JSON.
 */
package unnamed;

import android.database.Cursor;

public class StringRowReader
        implements CursorReader<String> {
    public StringRowReader() {
    }

    @Override
    public String read(Cursor cursor) {
        return cursor.getString(0);
    }
}
