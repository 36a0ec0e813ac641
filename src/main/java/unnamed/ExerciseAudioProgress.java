/*
 * Tracks audio progress for each option of one exercise: how many times an option key was played
 * to completion, and where playback stopped. Subclasses supply the exercise id. Reads go through
 * ExerciseDataManager. Writes store the record as JSON through replaceRow, keyed by the exercise
 * id, the key's hash code and the constant 4.
 */
package unnamed;

import com.vallenix.android.uni.data.exercise.ExerciseAudioData;

public abstract class ExerciseAudioProgress
        extends AbstractStore {
    public abstract long getExerciseId();

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final void setOption(String optionKey, boolean isComplete, int position) {
        // A missing record starts fresh, so the first completion gives a count of 1.
        ExerciseAudioData exerciseAudioData = ExerciseDataManager.getInstance().getExerciseAudio(getExerciseId(), optionKey);
        if (exerciseAudioData == null) {
            exerciseAudioData = new ExerciseAudioData();
        }
        if (isComplete) {
            // On completion the position goes back to 0 so the next play starts at the beginning.
            // Otherwise only the position changes and the count stays the same.
            exerciseAudioData.setCompleteTime(1 + exerciseAudioData.getCompleteTime());
            exerciseAudioData.setPosition(0);
        } else {
            exerciseAudioData.setPosition(position);
        }
        ExerciseDataManager.getInstance();
        long exerciseId = getExerciseId();
        ExerciseDataManager.getStore().replaceRow(Long.valueOf(exerciseId), Integer.valueOf(optionKey.hashCode()), Integer.valueOf(4), exerciseAudioData.writeJson());
    }

    @Override
    public final int getInt(String optionKey) {
        ExerciseDataManager.getInstance();
        ExerciseAudioData exerciseAudioData = ExerciseDataManager.getExerciseAudio(getExerciseId(), optionKey);
        // Returns the completion count, or 0 when nothing is stored for this key.
        return exerciseAudioData == null ? 0 : exerciseAudioData.getCompleteTime();
    }

    @Override
    public final int getPosition(String optionKey) {
        ExerciseDataManager.getInstance();
        ExerciseAudioData exerciseAudioData = ExerciseDataManager.getExerciseAudio(getExerciseId(), optionKey);
        // -1 means no saved record, which is different from a saved position of 0.
        return exerciseAudioData == null ? -1 : exerciseAudioData.getPosition();
    }
}
