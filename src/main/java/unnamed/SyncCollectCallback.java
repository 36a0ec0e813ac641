/*
 * Handles the server's list of collected ids for one batch. It builds a Collect for each batch id,
 * set to collected when the server listed that id. It then compares these with the local states
 * from CollectCache.getCollects. It stores them and posts a SyncDoneRunnable only when they
 * differ.
 */
package unnamed;

import com.vallenix.android.s.markedquestion.data.Collect;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class SyncCollectCallback extends CollectIdsApi
{

    SyncCollectCallback(CollectBatchSyncTask task, List requestIds, List batchIds)
    {
        super(requestIds);
        owner = task;
        ids = batchIds;
    }

    @Override
    protected final void onLoaded(Object result)
    {
        boolean changed = false;
        List serverIds = (List)result;
        super.onLoaded(serverIds);
        Set collectedIds = new HashSet();
        collectedIds.addAll(serverIds);
        Collect serverStates[] = new Collect[ids.size()];
        for (int i = 0; i < ids.size(); i++)
        {
            serverStates[i] = new Collect(((Integer)ids.get(i)).intValue(), collectedIds.contains(ids.get(i)));
        }
        Collect localStates[] = owner.owner.getCollects(ids);
        if (localStates != null)
        {
            for (int j = 0; j < ids.size(); j++)
            {
                // Example: batch [3, 7] with server list [7] gives 3 as not collected and 7 as
                // collected, so a local state of 3 as collected marks the batch changed. A null
                // result from getCollects means some id is unknown locally, and that also counts
                // as a change.
                if (localStates[j] == null || serverStates[j].isCollect() != localStates[j].isCollect())
                {
                    changed = true;
                    break;
                }
            }
        } else
        {
            changed = true;
        }
        // Only store and broadcast when the server state differs from the local one
        if (changed)
        {
            owner.owner.saveCollects(serverStates);
            AppController.getInstance().post(new SyncDoneRunnable(this));
        }
    }

    final CollectBatchSyncTask owner;
    final List ids;
}
