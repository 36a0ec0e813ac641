/*
 * Decodes column 0 of a cursor row into a QuestionInfo. If the JSON parse throws a JsonException,
 * it logs the error and returns null.
 */
package unnamed;

import android.database.Cursor;

import com.vallenix.android.common.exception.JsonException;
import com.vallenix.android.uni.data.question.QuestionInfo;

public final class QuestionInfoMapper implements CursorMapper {
    @Override
    public final Object map(Cursor cursor) {
        return QuestionInfoMapper.fromCursor(cursor);
    }

    private static QuestionInfo fromCursor(Cursor cursor) {
        try {
            // Column 0 is read by position, so the query has to select json first.
            return JsonListParser.parse(cursor.getString(0), QuestionInfo.class);
        } catch (JsonException e) {
            Logger.error("QuestionInfoTable", "", e);
            return null;
        }
    }
}
