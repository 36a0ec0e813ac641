/*
 * Maps a cursor row to the int in its first column.
 */
package unnamed;

import android.database.Cursor;

public final class IntRowMapper implements CursorReader<Integer> {
    
    @Override
    public final Integer read(Cursor cursor) {
        return cursor.getInt(0);
    }
}
