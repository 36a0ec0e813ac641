package unnamed;

import com.vallenix.android.common.exception.ApiException;
import com.vallenix.android.s.markedquestion.MarkedQuestionLogic;
import com.vallenix.android.uni.activity.base.BaseActivity;

/**
 * Adds a collect. onPrepare broadcasts before the request. Success stores collected and notifies
 * MarkedQuestionLogic. Failure posts a toast and stores not collected.
 */
final class AddCollectCallback extends AddCollectApi
{

    AddCollectCallback(CollectCache collectcache, int i, int j, int k, int l, BaseActivity baseactivity)
    {
        super(i, j, k);
        owner = collectcache;
        questionId = l;
        activity = baseactivity;
    }

    @Override
    protected final void onSuccess(Object result)
    {
        owner.saveCollect(questionId, true);
        MarkedQuestionLogic.onCollectChanged(phaseId, subjectId);
    }

    @Override
    protected final void onFailure(ApiException apiexception)
    {
        // false selects the collect-failed text.
        AppController.getInstance().post(new CollectFailureToast(owner, false));
        owner.saveCollect(questionId, false);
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
