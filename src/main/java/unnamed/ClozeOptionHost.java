/*
 * Adds the two-options-per-line flag that ClozeOptionFragment reads.
 */
package unnamed;

public interface ClozeOptionHost extends ExerciseDataSource {
    boolean isTwoOptionInOneLine();
}
