/*
 * Handles the result of a request that removes a batch of messages shown in MessagesActivity. On
 * success it empties the adapter, switches the screen between its empty and list states, zeroes
 * the unread count and starts a MessageRemoveTask for the stored ids on the activity's shared
 * executor. On failure it only logs and shows a toast, so the list stays as it was.
 */
package com.vallenix.android.s.activity.misc;

import android.view.View;

import com.vallenix.android.common.exception.ApiException;

import info.app.main.R;

import unnamed.BuildUtils;
import unnamed.BaseLoadingDialog;
import unnamed.Logger;
import unnamed.MessageRemoveRequest;
import unnamed.MessageRemoveTask;
import unnamed.MessageRemovingDialogFragment;
import unnamed.ToastUtils;

final class AllMessagesRemoveRequest extends MessageRemoveRequest
{
    final MessagesActivity activity;
    /**
     * Ids handed to MessageRemoveTask after success; MessagesActivity passes the same array it
     * gives the request itself.
     */
    final int ids[];

    AllMessagesRemoveRequest(MessagesActivity activity, int messageIds[],
                       int removedIds[])
    {
        super(messageIds);
        this.activity = activity;
        this.ids = removedIds;
    }

    @Override
    protected final void onSuccess(Object object)
    {
        activity.adapter.clear();
        activity.apiErrorTip.setVisibility(View.GONE);
        if(activity.adapter.isEmpty())
        {
            activity.titleBar.getRightView().setVisibility(View.GONE);
            activity.emptyTip.setVisibility(View.VISIBLE);
            activity.emptyTip.setTip("", activity.getString(R.string.tip_message_empty), R.drawable.icon_message_empty);
            activity.messageListView.setVisibility(View.GONE);
        } else
        {
            activity.titleBar.getRightView().setVisibility(View.VISIBLE);
            activity.emptyTip.setVisibility(View.GONE);
            activity.messageListView.setVisibility(View.VISIBLE);
            activity.adapter.notifyDataSetChanged();
        }
        // No messages remain, so the unread count is set straight to zero instead of being
        // recounted; onStop later compares it with savedUnreadNum.
        activity.messageStat.setUnreadNum(0);
        MessageRemoveTask task = new MessageRemoveTask(activity, ids);
        // Pre-Honeycomb builds use plain execute(); later ones queue on the single-thread executor
        // shared with SingleMessageRemoveRequest, so these tasks run one at a time.
        if(BuildUtils.isPreHoneycomb())
            task.execute();
        else
            task.executeOnExecutor(MessagesActivity.executor);
    }

    @Override
    protected final void onFailed(ApiException exception)
    {
        Logger.logError(activity, "", exception);
        ToastUtils.show(R.string.tip_single_message_remove_failed, false);
    }

    @Override
    protected final Class<? extends BaseLoadingDialog> getLoadingDialogClass()
    {
        return MessageRemovingDialogFragment.class;
    }
}
