/*
 * Runs the remove-collect request for one question. onPrepare broadcasts an UpdateCollectIntent.
 * Success stores the question as not collected and notifies MarkedQuestionLogic. Failure posts the
 * uncollect_failed toast and stores the question as collected again.
 */
package unnamed;

import com.vallenix.android.common.exception.ApiException;
import com.vallenix.android.s.markedquestion.MarkedQuestionLogic;
import com.vallenix.android.uni.activity.base.BaseActivity;

final class RemoveCollectCallback extends RemoveCollectApi
{

    RemoveCollectCallback(CollectCache collectCache, int i, int j, int k, int l, BaseActivity baseActivity)
    {
        super(i, j, k);
        owner = collectCache;
        questionId = l;
        activity = baseActivity;
    }

    @Override
    protected final void onSuccess(Object result)
    {
        // phaseId and subjectId are inherited from RemoveCollectApi.
        owner.saveCollect(questionId, false);
        MarkedQuestionLogic.onCollectChanged(phaseId, subjectId);
    }

    @Override
    protected final void onFailure(ApiException apiException)
    {
        AppController.getInstance().post(new CollectFailureToast(owner, true));
        // This restores the collected state after a failed removal, overwriting what the cache
        // held.
        owner.saveCollect(questionId, true);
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
