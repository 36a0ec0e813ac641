/*
 * A SyncTarget that declares no members of its own.
 */
package unnamed;

public interface QuizSensTarget extends SyncTarget {
}
