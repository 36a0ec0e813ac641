/*
 * Loads the message list into MessagesActivity and derives the unread count from it. On success
 * the adapter gets the items, the views switch between the empty tip and the list, status-1
 * messages are counted into messageStat and the unread reminder is cleared. On failure only the
 * reload tip stays visible. Both the stat load and the reload tip start this request.
 */
package com.vallenix.android.s.activity.misc;

import android.view.View;

import com.vallenix.android.common.exception.ApiException;

import info.app.main.R;

import java.util.List;

import unnamed.BaseLoadingDialog;
import unnamed.Logger;
import unnamed.MessageListRequest;
import unnamed.MessageListLoadingDialog;
import unnamed.UserStateManager;

final class MessageListLoadRequest extends MessageListRequest
{
    final MessagesActivity activity;

    MessageListLoadRequest(MessagesActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    protected final void onSuccess(Object object)
    {
        List messages = (List)object;
        activity.adapter.setItems(messages);
        activity.apiErrorTip.setVisibility(View.GONE);
        // The title bar's right view is hidden whenever the list is empty and shown otherwise.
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
        // The unread count is recounted from the loaded items instead of being taken from the
        // server stat. For 5 messages of which 2 have status 1, it becomes 2.
        int count = 0;
        for(int i = 0; i < activity.adapter.getDataCount(); i++)
            if(activity.adapter.getItem(i).getStatus() == 1)
                count++;

        activity.messageStat.setUnreadNum(count);
        UserStateManager.getInstance().setUnreadMessageReminder(false);
        (new StringBuilder("viewedUnreadNumber: ")).append(activity.messageStat.getUnreadNum());
        Logger.logEvent("message");
    }

    @Override
    protected final void onFailed(ApiException exception)
    {
        // Hides every other view, leaving only the reload tip, which re-runs this request when
        // clicked.
        activity.titleBar.getRightView().setVisibility(View.GONE);
        activity.apiErrorTip.setVisibility(View.VISIBLE);
        activity.messageListView.setVisibility(View.GONE);
        activity.emptyTip.setVisibility(View.GONE);
    }

    @Override
    protected final Class<? extends BaseLoadingDialog> getLoadingDialogClass()
    {
        return MessageListLoadingDialog.class;
    }
}
