/*
 * Turns a cursor row into a UserAnswer by parsing the json column, found by name. Any exception in
 * that step is logged and gives null.
 */
package unnamed;

import android.database.Cursor;

import com.vallenix.android.uni.data.question.UserAnswer;

public final class UserAnswerMapper implements CursorMapper {
    private UserAnswerMapper() {
    }

    /**
     * The byte value is ignored. This constructor is the public route to the private no-argument
     * one.
     */
    public UserAnswerMapper(byte b) {
        this();
    }

    @Override
    public final Object map(Cursor cursor) {
        return UserAnswerMapper.fromCursor(cursor);
    }

    private static UserAnswer fromCursor(Cursor cursor) {
        try {
            return JsonListParser.parse(cursor.getString(cursor.getColumnIndex("json")), UserAnswer.class);
        } catch (Exception e) {
            Logger.error("UserAnswerTable", "", e);
            return null;
        }
    }
}
