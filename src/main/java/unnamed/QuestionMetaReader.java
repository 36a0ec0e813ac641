/*
 * Parses a row's json column into a QuestionMeta, finding the column by name so the select may
 * list columns in any order. A parse exception is logged and yields null.
 */
package unnamed;

import android.database.Cursor;

import com.vallenix.android.uni.data.question.solution.QuestionMeta;

public class QuestionMetaReader
        implements CursorReader {

    private static QuestionMeta readQuestionMeta(Cursor cursor) {
        String questionMetaJson = cursor.getString(cursor.getColumnIndex("json"));
        QuestionMeta questionMeta;
        try {
            questionMeta = JsonParser.parseJson(questionMetaJson, QuestionMeta.class);
        } catch (Exception e) {
            Logger.error("QuestionMetaTable", "", e);
            questionMeta = null;
        }
        return questionMeta;
    }

    @Override
    public Object read(Cursor cursor) {
        return readQuestionMeta(cursor);
    }
}
