package unnamed;

/**
 * Where a request runs: usually the activity (a TaskRegistry, whose task pool cancels it), or null.
 */
public interface TaskCallback {
}
