/*
 * A variant of the add-collect callback that passes only two of its ints to AddCollectApi. On
 * success it stores the question as collected without notifying MarkedQuestionLogic; onPrepare and
 * failure handling match the other add callback.
 */
package unnamed;

import com.vallenix.android.common.exception.ApiException;
import com.vallenix.android.uni.activity.base.BaseActivity;

public final class AddCollectSilentCallback extends AddCollectApi
{

    public AddCollectSilentCallback(CollectCache collectCache, int i, int j, int k, BaseActivity baseActivity)
    {
        super(i, j);
        owner = collectCache;
        questionId = k;
        activity = baseActivity;
    }

    @Override
    protected final void onSuccess(Object result)
    {
        owner.saveCollect(questionId, true);
    }

    @Override
    protected final void onFailure(ApiException apiException)
    {
        AppController.getInstance().post(new CollectFailureToast(owner, false));
        // A failed add records the question as not collected, overwriting whatever the cache held.
        owner.saveCollect(questionId, false);
    }

    @Override
    protected final void onPrepare()
    {
        UpdateCollectIntent updateCollectIntent = new UpdateCollectIntent();
        activity.controller.sendLocalBroadcast(updateCollectIntent);
    }

    final CollectCache owner;
    final int questionId;
    final BaseActivity activity;
}
