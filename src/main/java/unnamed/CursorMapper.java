package unnamed;

import android.database.Cursor;

/**
 * Turns the cursor's current row into an object.
 */
public interface CursorMapper extends CursorReader<Object> {

    Object map(Cursor cursor);

    @Override
    default Object read(Cursor cursor) {
        return map(cursor);
    }
}
