/*
 * A Runnable posted after a batch sync stores new states; it broadcasts an UpdateCollectIntent
 * through the presenter held by the sync task.
 */
package unnamed;

final class SyncDoneRunnable
    implements Runnable
{

    SyncDoneRunnable(SyncCollectCallback syncCollectCallback)
    {
        owner = syncCollectCallback;
    }

    @Override
    public final void run()
    {
        owner.owner.callback.sendLocalBroadcast(new UpdateCollectIntent());
    }

    final SyncCollectCallback owner;
}
