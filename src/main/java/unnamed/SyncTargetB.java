package unnamed;

/**
 * Depends on all of the user's data, so any change drops the cached answer.
 */
public interface SyncTargetB extends KeypointSensTarget, KeypointTreeSensTarget, ExerciseSensTarget,
        CollectionSensTarget, SchoolSensTarget, QuizSensTarget, UserKeypointTreeSensTarget {
}
