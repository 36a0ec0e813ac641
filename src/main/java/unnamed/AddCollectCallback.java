/*
 * Runs the add-collect request for one question and keeps local state in step with its outcome.
 * onPrepare broadcasts an UpdateCollectIntent. Success stores the question as collected and
 * notifies MarkedQuestionLogic. Failure posts a toast and stores it as not collected.
 */
package unnamed;

import com.vallenix.android.common.exception.ApiException;
import com.vallenix.android.s.markedquestion.MarkedQuestionLogic;
import com.vallenix.android.uni.activity.base.BaseActivity;

final class AddCollectCallback extends AddCollectApi
{

    AddCollectCallback(CollectCache collectCache, int i, int j, int k, int l, BaseActivity baseActivity)
    {
        super(i, j, k);
        owner = collectCache;
        questionId = l;
        activity = baseActivity;
    }

    @Override
    protected final void onSuccess(Object result)
    {
        // phaseId and subjectId are inherited from AddCollectApi; only questionId is kept by this
        // class.
        owner.saveCollect(questionId, true);
        MarkedQuestionLogic.onCollectChanged(phaseId, subjectId);
    }

    @Override
    protected final void onFailure(ApiException apiException)
    {
        // The toast is posted through AppController rather than shown here; false selects the
        // collect_failed message.
        AppController.getInstance().post(new CollectFailureToast(owner, false));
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
