/*
 * Maps the current Cursor row to a value; the table classes pass readers to queryOne and
 * queryList.
 */
package unnamed;

import android.database.Cursor;

public interface CursorReader<T> {

    public T read(Cursor cursor);

}
