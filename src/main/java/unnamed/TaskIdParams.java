/*
 * Carries the task id for creating a task exercise.
 */
package unnamed;

public final class TaskIdParams extends RequestParams {

	public TaskIdParams(final int taskId) {
		addParam("taskId", taskId);
	}
}
