package unnamed;

import com.vallenix.android.s.markedquestion.data.Collect;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Compares the server's collected ids for one batch with the local states. The batch goes to super
 * as the request and is kept in ids for the comparison.
 */
final class SyncCollectCallback extends CollectIdsApi
{

    SyncCollectCallback(CollectBatchSyncTask collectbatchsynctask, List list, List list1)
    {
        super(list);
        owner = collectbatchsynctask;
        ids = list1;
    }

    @Override
    protected final void onLoaded(Object obj)
    {
        boolean flag = false;
        List list = (List)obj;
        super.onLoaded(list);
        // Ids missing from the server response are stored as not collected.
        Set hashset = new HashSet();
        hashset.addAll(list);
        Collect acollect[] = new Collect[ids.size()];
        for (int i = 0; i < ids.size(); i++)
        {
            acollect[i] = new Collect(((Integer)ids.get(i)).intValue(), hashset.contains(ids.get(i)));
        }
        // A null result means some local state is unknown, which counts as a difference.
        Collect acollect1[] = owner.owner.getCollects(ids);
        if (acollect1 != null)
        {
            for (int j = 0; j < ids.size(); j++)
            {
                if (acollect1[j] == null || acollect[j].isCollect() != acollect1[j].isCollect())
                {
                    flag = true;
                    break;
                }
            }
        } else
        {
            flag = true;
        }
        // Only store and broadcast when the server state differs from the local one
        if (flag)
        {
            owner.owner.saveCollects(acollect);
            AppController.getInstance().post(new SyncDoneRunnable(this));
        }
    }

    final CollectBatchSyncTask owner;
    final List ids;
}
