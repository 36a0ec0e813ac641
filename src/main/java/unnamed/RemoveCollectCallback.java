package unnamed;

import com.vallenix.android.common.exception.ApiException;
import com.vallenix.android.s.markedquestion.MarkedQuestionLogic;
import com.vallenix.android.uni.activity.base.BaseActivity;

/**
 * Removes a collect. Success stores not collected and notifies MarkedQuestionLogic. Failure posts
 * the uncollect-failed toast and stores collected again.
 */
final class RemoveCollectCallback extends RemoveCollectApi
{

    RemoveCollectCallback(CollectCache collectcache, int i, int j, int k, int l, BaseActivity baseactivity)
    {
        super(i, j, k);
        owner = collectcache;
        questionId = l;
        activity = baseactivity;
    }

    @Override
    protected final void onSuccess(Object result)
    {
        owner.saveCollect(questionId, false);
        MarkedQuestionLogic.onCollectChanged(phaseId, subjectId);
    }

    @Override
    protected final void onFailure(ApiException apiexception)
    {
        // true selects the uncollect-failed text.
        AppController.getInstance().post(new CollectFailureToast(owner, true));
        owner.saveCollect(questionId, true);
    }

    @Override
    protected final void onPrepare()
    {
        UpdateCollectIntent updatecollectintent = new UpdateCollectIntent();
        activity.controller.sendLocalBroadcast(updatecollectintent);
    }

    final CollectCache owner;
    final int questionId;
    final BaseActivity activity;
}
