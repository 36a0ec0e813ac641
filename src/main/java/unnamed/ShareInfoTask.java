/*
 * Background task that fetches share info for a ShareAgent and preloads the image that the chosen
 * share mode needs. A loading dialog shows on the given activity from the start until the result
 * arrives. Subclasses get the result in onShareInfoReady; if no info came back, a server-failure
 * toast is shown instead.
 */
package unnamed;

import android.os.AsyncTask;

import com.vallenix.android.common.activity.FbActivity;
import com.vallenix.android.common.exception.ApiException;
import com.vallenix.android.common.exception.RequestAbortedException;
import com.vallenix.android.s.data.addon.ShareInfo;
import com.vallenix.android.s.share.ShareAgent;

import info.app.client.R;

public abstract class ShareInfoTask extends AsyncTask<ShareAgent.ShareMode, Void, ShareInfo>
{
    final ShareAgent shareAgent;
    private FbActivity activity;

    public ShareInfoTask(ShareAgent shareAgent, FbActivity fbActivity)
    {
        this.shareAgent = shareAgent;
        activity = fbActivity;
    }

    @Override
    protected void onPreExecute()
    {
        activity.controller.showDialog(ShareLoadingDialog.class, null);
    }

    @Override
    protected ShareInfo doInBackground(ShareAgent.ShareMode[] params)
    {
        return prepareShare(params);
    }

    private ShareInfo prepareShare(ShareAgent.ShareMode params[])
    {
        // Only the first mode passed to execute is read; calling it with no arguments throws here.
        ShareAgent.ShareMode shareMode = params[0];
        ShareInfo shareInfo = null;
        try
        {
            ShareAgent.ensureShareInfo(shareAgent, activity);
            if (ShareAgent.getShareInfo(shareAgent) != null)
            {
                // OTHER mode preloads the bitmap at the share URL itself. Other modes preload the
                // thumbnail, and only when it has a URL.
                if (shareMode == ShareAgent.ShareMode.OTHER)
                    BitmapCache.getInstance().getOrFetchBitmap(ShareAgent.getShareInfo(shareAgent).getShareUrl(), false);
                else
                if (StringUtils2.isNotEmpty(ShareAgent.getShareInfo(shareAgent).getThumbUrl()))
                    BitmapCache.getInstance().getOrFetchBitmap(ShareAgent.getShareInfo(shareAgent).getThumbUrl(), false);
                shareInfo = ShareAgent.getShareInfo(shareAgent);
            }
            return shareInfo;
        }
        catch (ApiException e)
        {
            // API and abort errors are logged and end as a null result, which onPostExecute
            // reports as a failure.
            Logger.error(this, "", e);
        }
        catch (RequestAbortedException e)
        {
            Logger.error(this, "", e);
        }
        return shareInfo;
    }

    @Override
    protected void onPostExecute(ShareInfo shareInfo)
    {
        // The dialog is dismissed for both outcomes, before either the toast or the callback.
        activity.controller.dismissDialog(ShareLoadingDialog.class);
        if (shareInfo == null)
        {
            ToastUtils.show(R.string.server_failed, false);
            return;
        }
        onShareInfoReady(shareInfo);
    }

    public abstract void onShareInfoReady(ShareInfo shareInfo);
}
