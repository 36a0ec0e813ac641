/*
 * Turns a cursor row into an Evaluation by parsing column 0 as JSON. Any exception from parsing is
 * logged and the row becomes null instead of ending the read.
 */
package unnamed;

import android.database.Cursor;

import com.vallenix.android.s.data.question.Evaluation;

public class EvaluationReader
        implements CursorReader {

    private static Evaluation readEvaluation(Cursor cursor) {
        Evaluation evaluation;
        String contentJson = cursor.getString(0);
        evaluation = null;
        try {
            evaluation = JsonParser.parseJson(contentJson, Evaluation.class);
        } catch (Exception e) {
            Logger.error("CompositionEvaluationTable", "", e);
        }
        return evaluation;
    }


    @Override
    public Object read(Cursor cursor) {
        return readEvaluation(cursor);
    }
}
