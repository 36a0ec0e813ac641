/*
 * Drains FrogStore's queue on its own thread: take blocks until a record arrives, then writeToDb
 * stores it. An interrupt ends the loop, while any other exception is logged and the next record
 * is taken.
 */
package unnamed;

final class WriterThread extends Thread {

    /**
     * Set only by this thread, when it is interrupted.
     */
    private boolean stopped;

    final FrogStore owner;

    WriterThread(FrogStore store) {
        owner = store;
        setPriority(Thread.MAX_PRIORITY);
    }

    @Override
    public final void run() {
        super.run();

        while (!stopped) {
            try {
                FrogStore.writeToDb(owner.queue.take());
            } catch (InterruptedException e) {
                Logger.log("FbFrogStore", "", e);
                stopped = true;
            } catch (Exception e) {
                Logger.log("FbFrogStore", "", e);
            }
        }

    }
}
