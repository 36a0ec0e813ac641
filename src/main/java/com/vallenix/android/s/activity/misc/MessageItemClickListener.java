/*
 * Handles a tap on a message row in MessagesActivity by adjusting the shared unread count, routing
 * the message's URL or opening the detail screen, and writing a status of 0 back into the list.
 */
package com.vallenix.android.s.activity.misc;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.vallenix.android.s.data.misc.UserMessage;

import unnamed.UrlRouter;
import unnamed.UserStateManager;

/**
 * Row tap. The message is marked read. If the router accepts the URL, it is opened as a link.
 * Otherwise the message is shown in the detail screen.
 */
public final class MessageItemClickListener implements AdapterView.OnItemClickListener {
    final MessagesActivity activity;

    MessageItemClickListener(MessagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        UserMessage message = (UserMessage) parent.getItemAtPosition(position);
        // Status 1 is the value MessageListLoadRequest counts as unread, and the greater-than-zero
        // guard stops the count from going negative. Example: with an unread count of 2, tapping a
        // status-1 row leaves 1.
        if (null != message && message.getStatus() == 1 &&
                activity.messageStat.getUnreadNum() > 0) {
            activity.messageStat.setUnreadNum(activity.messageStat.getUnreadNum() - 1);
        }
        if (message != null) {
            String url = message.getUrl();
            if (UrlRouter.openLink(url, url)) {
                // updateMessage runs only when the status actually changes; it swaps the row in
                // the adapter by id and refreshes the list.
                if (message.getStatus() != 0) {
                    message.setStatus(0);
                    activity.updateMessage(message);
                }
                // Only the router branch calls UserStateManager, passing the message id.
                UserStateManager.getInstance().syncExerciseCount(message.getId());
            } else {
                Intent intent = new Intent(activity,
                        MessageDetailActivity.class);
                intent.putExtra("user_message", message.writeJson());
                activity.startActivity(intent);
                if (message.getStatus() != 0) {
                    message.setStatus(0);
                    activity.updateMessage(message);
                }
            }
        }
    }
}
