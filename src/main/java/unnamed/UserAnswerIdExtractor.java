/*
 * Casts the item to UserAnswer and returns its question id, which is the value used to match
 * answers by id.
 */
package unnamed;

import com.vallenix.android.uni.data.question.UserAnswer;

public final class UserAnswerIdExtractor implements IdExtractor {
    final UserAnswerTable table;

    public UserAnswerIdExtractor(UserAnswerTable userAnswerTable) {
        this.table = userAnswerTable;
    }

    @Override
    public final int extract(Object o) {
        return ((UserAnswer) o).getQuestionId();
    }
}
