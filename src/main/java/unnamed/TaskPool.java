/*
 * Tracks running CancellableTasks in a set guarded by the pool's lock, and cancels them by type or
 * all at once.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class TaskPool {

    private Set<CancellableTask<?>> tasks = new HashSet<CancellableTask<?>>();

    public final synchronized void add(CancellableTask<?> task) {
        tasks.add(task);
    }

    public final synchronized void remove(CancellableTask<?> task) {
        tasks.remove(task);
    }

    /**
     * Despite its name, cancels and removes every task whose class is clazz or a subclass, then
     * returns them; the iterator's remove keeps the loop valid.
     */
    public final synchronized <T extends CancellableTask<?>> List<T> getTasksOf(Class<T> clazz) {
        List<T> result = new ArrayList<T>();

        Iterator iterator = tasks.iterator();
        while (iterator.hasNext()) {
            CancellableTask task = (CancellableTask) iterator.next();
            if (clazz.isAssignableFrom(task.getClass())) {
                task.cancel();
                iterator.remove();
                result.add((T) task);
            }
        }

        return result;
    }

    public final synchronized void cancelAll() {
        Logger.debug(this);
        try {
            // If a cancel throws, the error is logged, and the remaining tasks stay uncancelled
            // and in the set.
            for (CancellableTask task : tasks) {
                task.cancel();
            }
            tasks.clear();
        } catch (Throwable throwable) {
            Logger.error(this, "", throwable);
        }
    }

}
