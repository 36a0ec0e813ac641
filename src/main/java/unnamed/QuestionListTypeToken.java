/*
 * Gson type token for a list of QuestionWithSolution that also keeps a reference to a
 * LockScreenPrefs instance.
 */
package unnamed;

import com.vallenix.android.uni.data.question.solution.QuestionWithSolution;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class QuestionListTypeToken extends TypeToken<List<QuestionWithSolution>> {

    final LockScreenPrefs outer;

    QuestionListTypeToken(LockScreenPrefs lockScreenPrefs) {
        super();
        outer = lockScreenPrefs;
    }
}
