/*
 * Per-user lock-screen preferences held in a lazily created singleton. Keys join a "lock.screen"
 * prefix with a suffix through UniPrefStore.joinKey. isSwitchOn and getRecords read values scoped
 * by getUserId, and shouldShowPromotion combines the switch with an exercise count to fire a
 * one-time promotion.
 */
package unnamed;

import com.vallenix.android.uni.data.question.solution.QuestionWithSolution;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class LockScreenPrefs extends UserScopedStore {
    private static volatile LockScreenPrefs instance;
    static final String promoteOnExerciseKey = UniPrefStore.joinKey("lock.screen", "promote.on.exercise");
    static final String subjectSelectedKey = UniPrefStore.joinKey("lock.screen", "subject.selected");
    static final String switchOffKey = UniPrefStore.joinKey("lock.screen", "switch.off");
    static final String questionsKey = UniPrefStore.joinKey("lock.screen", "questions");
    /**
     * Nested under questionsKey rather than directly under the lock-screen prefix.
     */
    static final String syncTimeKey = UniPrefStore.joinKey(questionsKey, "sync.time");
    static final String showedQuestionIdsKey = UniPrefStore.joinKey("lock.screen", "showed.question.ids");
    static final String recordKey = UniPrefStore.joinKey("lock.screen", "record");

    private LockScreenPrefs() {}

    public static LockScreenPrefs getInstance() {
        if (instance == null) {
            synchronized (LockScreenPrefs.class) {
                if (instance == null) {
                    instance = new LockScreenPrefs();
                }
            }
        }
        return instance;
    }

    /**
     * Returns true only on a call that finds the switch on, the promotion flag unset and at least
     * 5 committed exercises; it then writes the flag so later calls return false. Example: a count
     * of 4 returns false and leaves the flag untouched.
     */
    public static boolean shouldShowPromotion() {
        if (getInstance().isSwitchOn()) {
            UniPrefStore.getInstance();
            if (!UniPrefStore.getUserBoolean(promoteOnExerciseKey) && LearningPrefs.getCommitExerciseCount() >= 5) {
                UniPrefStore.getInstance();
                UniPrefStore.setUserBoolean(promoteOnExerciseKey, true);
                return true;
            }
        }
        return false;
    }

    public final boolean isSwitchOn() {
        UniPrefStore.getInstance();
        // Reads the value stored under switchOffKey for the current user, defaulting to true when
        // nothing is stored.
        return UniPrefStore.getSharedPrefs().getBoolean(getUserId(), switchOffKey, true);
    }

    public final List<QuestionWithSolution> getRecords() {
        UniPrefStore.getInstance();
        String jsonStr = UniPrefStore.getSharedPrefs().getString(getUserId(), recordKey, null);
        // Null when nothing is stored under recordKey, otherwise the parsed list.
        return jsonStr != null?JsonParser.fromJson(jsonStr, new TypeToken<List<QuestionWithSolution>>() {}):null;
    }
}
