/*
 * Completes the swipe-delete of one message in MessagesActivity. On success it lowers the unread
 * count if the message was unread, drops the row at the captured position, switches between the
 * empty and list views, and queues a MessageRemoveTask for the message id on the shared executor.
 * On failure it logs and shows a toast, leaving the row in place.
 */
package com.vallenix.android.s.activity.misc;

import android.view.View;

import com.vallenix.android.common.exception.ApiException;
import com.vallenix.android.s.data.misc.UserMessage;

import info.app.main.R;

import unnamed.BuildUtils;
import unnamed.BaseLoadingDialog;
import unnamed.Logger;
import unnamed.MessageRemoveRequest;
import unnamed.MessageRemoveTask;
import unnamed.SingleMessageRemovingDialogFragment;
import unnamed.ToastUtils;

final class SingleMessageRemoveRequest extends MessageRemoveRequest {
    final MessageMenuItemClickListener outer;
    final UserMessage message;
    /**
     * Adapter position at tap time; used as the index removed from adapter.items.
     */
    final int position;

    SingleMessageRemoveRequest(MessageMenuItemClickListener clickListener, int[] messageId, UserMessage message, int position) {
        super(messageId);
        this.outer = clickListener;
        this.message = message;
        this.position = position;
    }

    @Override
    final protected void onSuccess(Object object) {
        MessagesActivity activity = outer.activity;
        // Same guard as a row tap: only status 1 counts as unread, and a count of zero is not
        // lowered further.
        if (null != message && message.getStatus() == 1 &&
                activity.messageStat.getUnreadNum() > 0) {
            activity.messageStat.setUnreadNum(activity.messageStat.getUnreadNum() - 1);
        }
        activity.adapter.items.remove(position);
        activity.apiErrorTip.setVisibility(View.GONE);
        if (activity.adapter.isEmpty()) {
            activity.titleBar.getRightView().setVisibility(View.GONE);
            activity.emptyTip.setVisibility(View.VISIBLE);
            activity.emptyTip.setTip("",
                    activity.getString(R.string.tip_message_empty),
                    R.drawable.icon_message_empty);
            activity.messageListView.setVisibility(View.GONE);
        } else {
            activity.titleBar.getRightView().setVisibility(View.VISIBLE);
            activity.emptyTip.setVisibility(View.GONE);
            activity.messageListView.setVisibility(View.VISIBLE);
            activity.adapter.notifyDataSetChanged();
        }
        // Only this message's id is handed to the task, whereas the batch removal passes every
        // listed id.
        MessageRemoveTask task = new MessageRemoveTask(activity, new int[] {message.getId()});
        if (BuildUtils.isPreHoneycomb()) {
            task.execute();
        } else {
            task.executeOnExecutor(MessagesActivity.executor);
        }
    }

    @Override
    protected final void onFailed(ApiException e) {
        Logger.logError(outer.activity, "", e);
        ToastUtils.show(R.string.tip_single_message_remove_failed, false);
    }

    @Override
    protected final Class<? extends BaseLoadingDialog> getLoadingDialogClass() {
        return SingleMessageRemovingDialogFragment.class;
    }
}
