/*
 * Static reads and writes of per-question exercise data in ExerciseLocalDataTable. Rows are
 * matched on exerciseId, id and type, and only the json column is read. The type value picks the
 * kind: 2 for auto-excluded answers, 3 for highlight areas and 4 for audio. The singleton holds no
 * state, so every method works directly against the table.
 */
package unnamed;

import com.vallenix.android.common.data.UbbView.HighlightAreas;
import com.vallenix.android.uni.data.exercise.ExerciseAudioData;
import com.vallenix.android.uni.data.exercise.ExerciseAutoExclude;
import com.vallenix.android.uni.data.exercise.ExerciseQuestionData;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ExerciseDataManager extends UserScopedManager {

    private static volatile ExerciseDataManager instance;

    private ExerciseDataManager() {
    }

    public static ExerciseDataManager getInstance() {
        if (instance == null) {
            synchronized (ExerciseDataManager.class) {
                if (instance == null) {
                    instance = new ExerciseDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * Never returns null. A missing row or a missing answer array gives an empty set, and repeated
     * answer indices collapse into one entry.
     */
    public static Set<Integer> getExcludedAnswers(long exerciseId, int questionId) {
        Set<Integer> excludedAnswerSet = new HashSet<Integer>();
        ExerciseQuestionData exerciseQuestionData = TableRegistry.getExerciseLocalDataTable().getQuestionData(exerciseId,
                questionId);
        if (exerciseQuestionData != null && exerciseQuestionData.getExcludedAnswer() != null) {
            for (int excluded : exerciseQuestionData.getExcludedAnswer()) {
                excludedAnswerSet.add(excluded);
            }
        }
        return excludedAnswerSet;
    }

    /**
     * Falls back to an empty HighlightAreas for the same exercise and question, so callers always
     * get an object to edit and save.
     */
    public static HighlightAreas getHighlightAreas(long exerciseId, int questionId) {
        ExerciseLocalDataTable store = TableRegistry.getExerciseLocalDataTable();
        HighlightAreas hl = store.queryOne(
                store.selectColumnsWhere("json",
                        ExerciseLocalDataTable.equalsClause("exerciseId", "id", "type")),
                new HighlightAreasMapper((byte) 0),
                new Object[]{
                        exerciseId,
                        questionId,
                        3
                });
        if (hl == null) {
            hl = new HighlightAreas(exerciseId, questionId);
        }
        return hl;
    }

    /**
     * Unlike the other readers, this returns null when there is no row or no stored map, so
     * callers must check the result.
     */
    public static Map<Integer, Set<Integer>> getAutoExcludedAnswers(long exerciseId, int questionId) {
        ExerciseLocalDataTable store = TableRegistry.getExerciseLocalDataTable();
        ExerciseAutoExclude autoExclude = store.queryOne(
                store.selectColumnsWhere("json",
                        ExerciseLocalDataTable.equalsClause("exerciseId", "id", "type")),
                new ExerciseAutoExcludeMapper(),
                new Object[]{
                        exerciseId, questionId, 2
                });
        if (autoExclude != null && autoExclude.getAutoExcludedAnswer() != null) {
            return autoExclude.getAutoExcludedAnswer();
        } else {
            return null;
        }
    }

    public static void saveAutoExcludedAnswers(long exerciseId, int questionId, Map<Integer, Set<Integer>> autoExcludedAnswers) {
        ExerciseAutoExclude autoExclude = new ExerciseAutoExclude();
        autoExclude.setAutoExcludedAnswer(autoExcludedAnswers);
        // replaceRow uses the same key and type 2 that getAutoExcludedAnswers queries, so a new
        // save overwrites the earlier one.
        TableRegistry.getExerciseLocalDataTable().replaceRow(exerciseId, questionId, 2, autoExclude.writeJson());
    }

    /**
     * The id column holds audioName.hashCode(), so names with equal hash codes share a row, and a
     * null audioName throws NullPointerException. The result may be null.
     */
    public static ExerciseAudioData getExerciseAudio(long exerciseId, String audioName) {
        ExerciseLocalDataTable store = TableRegistry.getExerciseLocalDataTable();
        ExerciseAudioData audioData = store.queryOne(
                store.selectColumnsWhere("json",
                        ExerciseLocalDataTable.equalsClause("exerciseId", "id", "type")),
                new ExerciseAudioDataMapper(),
                new Object[]{
                        exerciseId, audioName.hashCode(), 4
                });
        return audioData;
    }

    public static ExerciseLocalDataTable getStore() {
        return TableRegistry.getExerciseLocalDataTable();
    }
}
