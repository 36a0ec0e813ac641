/*
 * A Runnable that shows uncollect_failed when uncollect is true and collect_failed otherwise; the
 * collect callbacks post it through AppController.
 */
package unnamed;

import info.app.main.R;

final class CollectFailureToast
    implements Runnable
{

    CollectFailureToast(CollectCache collectCache, boolean uncollect)
    {
        owner = collectCache;
        this.uncollect = uncollect;
    }

    @Override
    public final void run()
    {
        if (uncollect)
        {
            ToastUtils.show(R.string.uncollect_failed);
        } else
        {
            ToastUtils.show(R.string.collect_failed);
        }
    }

    final CollectCache owner;
    final boolean uncollect;
}
