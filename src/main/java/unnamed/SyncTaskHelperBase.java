package unnamed;

/**
 * Starts background download rounds (createTask) on a worker thread, one at a time, unless held
 * back.
 */
public abstract class SyncTaskHelperBase {

    /** Set while the app is out of use; every screen's resume clears it with setEnabled(false). */
    private volatile boolean held;

    private Thread running;

    protected abstract SyncTaskBase createTask();

    public final void setEnabled(boolean held) {
        this.held = held;
    }

    /**
     * Runs a round unless one is running; force runs it even while held back.
     */
    public final synchronized void start(boolean force) {
        if (held && !force || running != null && running.isAlive()) {
            return;
        }
        SyncTaskBase task = createTask();
        running = new Thread(task, "sync-task");
        running.setDaemon(true);
        running.start();
    }
}
