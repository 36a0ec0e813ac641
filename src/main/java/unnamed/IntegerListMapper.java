/*
 * Reads column 0 as a JSON array of integers. Text that StringUtils.isEmpty reports as empty gives
 * null, and parse errors are not caught here.
 */
package unnamed;

import android.database.Cursor;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class IntegerListMapper implements CursorMapper {
    @Override
    public final Object map(Cursor cursor) {
        String string = cursor.getString(0);
        // The anonymous TypeToken subclass keeps the List<Integer> element type available to Gson
        // despite erasure.
        return StringUtils.isEmpty(string) ? null : JsonListParser.parse(string, new TypeToken<List<Integer>>() {
        });
    }
}
