package unnamed;

import com.vallenix.android.common.exception.ApiException;
import com.vallenix.android.uni.activity.base.BaseActivity;

/**
 * Like RemoveCollectCallback, but the request gets only i and j and success sends no
 * MarkedQuestionLogic notice. k is kept for the local save.
 */
public final class RemoveCollectSilentCallback extends RemoveCollectApi
{

    public RemoveCollectSilentCallback(CollectCache collectcache, int i, int j, int k, BaseActivity baseactivity)
    {
        super(i, j);
        owner = collectcache;
        questionId = k;
        activity = baseactivity;
    }

    @Override
    protected final void onSuccess(Object result)
    {
        owner.saveCollect(questionId, false);
    }

    @Override
    protected final void onFailure(ApiException apiexception)
    {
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
