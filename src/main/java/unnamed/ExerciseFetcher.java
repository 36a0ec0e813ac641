/*
 * A GetExerciseApi built for one course and exercise, which also keeps the repository that created
 * it. ExerciseRepository.fetchExercise makes a new one for each call.
 */
package unnamed;

final class ExerciseFetcher extends GetExerciseApi
{
    final ExerciseRepository exerciseRepository;
    
    ExerciseFetcher(final ExerciseRepository exerciseRepository, final int courseId, final long exerciseId) {
        super(courseId, exerciseId);
        this.exerciseRepository = exerciseRepository;
    }
}
