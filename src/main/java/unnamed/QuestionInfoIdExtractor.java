/*
 * Casts each item to QuestionInfo and returns its question id, which is the value that id-based
 * matching compares.
 */
package unnamed;

import com.vallenix.android.uni.data.question.QuestionInfo;

public final class QuestionInfoIdExtractor implements IdExtractor {
    final QuestionInfoTable table;

    public QuestionInfoIdExtractor(QuestionInfoTable questionInfoTable) {
        this.table = questionInfoTable;
    }

    @Override
    public final int extract(Object o) {
        return ((QuestionInfo) o).getQuestionId();
    }
}
