/*
 * Hands a list input to a CollectBatchSyncTask along with the shared CollectCache and the
 * callback; an empty list starts no task.
 */
package unnamed;

import java.util.List;

public final class CourseListTask extends RateLimitedTask {
    @Override
    public final void perform(Object input, ContextPresenter questionMetaCallback) {
        List list = (List) input;
        CollectCache collectCache = CollectCache.getInstance();
        if (!CollectionUtils.isEmpty(list)) {
            new CollectBatchSyncTask(collectCache, list, questionMetaCallback).execute(new Void[0]);
        }
    }
}
