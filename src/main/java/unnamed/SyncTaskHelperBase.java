package unnamed;

/**
 * Starts background download rounds (createTask) on a worker thread, one at a time, while
 * enabled.
 */
public abstract class SyncTaskHelperBase {

    private volatile boolean enabled = true;

    private Thread running;

    protected abstract SyncTaskBase createTask();

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Runs a round unless one is running; force runs it even while disabled.
     */
    public final synchronized void start(boolean force) {
        if (!enabled && !force || running != null && running.isAlive()) {
            return;
        }
        SyncTaskBase task = createTask();
        running = new Thread(task, "sync-task");
        running.setDaemon(true);
        running.start();
    }
}
