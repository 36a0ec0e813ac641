/*
 * An abstract Runnable carrying a task and a mode byte, with run left to subclasses.
 */
package unnamed;

public abstract class PendingTask implements Runnable {
    public Runnable task;
    public byte mode;
}
