package unnamed;

/**
 * A task that runs on the calling thread and that another thread may cancel.
 */
public interface CancellableTask<T> {

    T execute(TaskCallback context);

    void cancel();
}
