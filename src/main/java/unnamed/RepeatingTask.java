/*
 * Calls the owner's refresh once a second while running. start runs it at once only when the
 * owner's source is non-empty, and each run reposts itself on the owner. stop clears the flag and
 * removes any pending post, which ends the loop.
 */
package unnamed;

import android.text.TextUtils;

final class RepeatingTask implements Runnable {
    final ContextViewBase owner;
    boolean running;

    private RepeatingTask(ContextViewBase owner){
        this.owner = owner;
        this.running = false;
    }

    RepeatingTask(ContextViewBase owner, byte marker) {
        this(owner);
    }

    static void start(RepeatingTask task) {
        if (!TextUtils.isEmpty(task.owner.source)) {
            task.running = true;
            task.run();
        }
    }

    static void stop(RepeatingTask task) {
        task.running = false;
        task.owner.removeCallbacks(task);
    }

    public final void run() {
        owner.refresh();
        if (running) {
            owner.postDelayed(this, 1000);
        }
    }
}
