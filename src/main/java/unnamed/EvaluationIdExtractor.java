/*
 * Gives the id of an Evaluation's text as its long id; an item of any other type fails the cast
 * with ClassCastException.
 */
package unnamed;

import com.vallenix.android.s.data.question.Evaluation;

public class EvaluationIdExtractor
        implements LongIdExtractor {
    final EvaluationTable table;

    public EvaluationIdExtractor(EvaluationTable evaluationTable) {
        this.table = evaluationTable;
    }

    @Override
    public long extract(Object item) {
        return ((Evaluation) item).getText().getTextId();
    }
}
