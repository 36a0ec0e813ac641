/*
 * Adds class registration, a running check and its TaskPool to TaskCallback.
 */
package unnamed;

public interface TaskRegistry extends TaskCallback {

    void register(Class<? extends Object> clazz);

    void unregister(Class<? extends Object> clazz);

    boolean isRunning();

    TaskPool getTaskPool();

}
