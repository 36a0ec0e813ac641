/*
 * A background task that checks the collect state of a list of question ids against the server in
 * batches. Each batch goes through a blocking SyncCollectCallback call, which compares the result
 * with local state and stores it through the owning CollectCache.
 */
package unnamed;

import android.os.AsyncTask;

import com.vallenix.android.common.exception.NoNetworkException;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

final class CollectBatchSyncTask extends AsyncTask
{

    CollectBatchSyncTask(CollectCache collectCache, List list, ContextPresenter questionmetacallback)
    {
        super();
        owner = collectCache;
        items = list;
        callback = questionmetacallback;
    }

    @Override
    protected final Object doInBackground(Object aobj[])
    {
        return syncBatches();
    }

    private Void syncBatches()
    {
        List list = items;
        List<List> batches = new LinkedList<>();
        // Split the ids into batches of at most 400
        if (list.size() > 400)
        {
            // Example: 950 ids give batches starting at 0, 400 and 800, holding 400, 400 and 150
            // ids. A list of 400 or fewer is sent as one batch without copying.
            for (int i = 0; i < list.size(); i += 400)
            {
                ArrayList batch = new ArrayList(400);
                CollectionUtils.copyRange(list, batch, i, Math.min(400, list.size() - i));
                batches.add(batch);
            }
        } else
        {
            batches.add(list);
        }
        for (List batch : batches)
        {
            try
            {
                new SyncCollectCallback(this, batch, batch).syncCall((TaskCallback) null);
            }
            catch (NoNetworkException e)
            {
                // Without network the remaining batches would fail too, so the loop stops. Other
                // errors are logged and the next batch is still tried.
                break;
            }
            catch (Exception e)
            {
                Logger.log(CollectCache.class, "", e);
            }
        }
        return null;
    }

    final CollectCache owner;
    final List items;
    final ContextPresenter callback;
}
