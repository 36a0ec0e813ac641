/*
 * Turns a tap on a row's swipe-menu delete item into a SingleMessageRemoveRequest for that row's
 * message.
 */
package com.vallenix.android.s.activity.misc;

import com.vallenix.android.s.data.misc.UserMessage;

import unnamed.MenuItemClickListener;

/**
 * Swipe-menu tap. Only index 0, the sole item built in MessageSwipeMenuCreator, triggers removal.
 */
final class MessageMenuItemClickListener implements MenuItemClickListener {
    final MessagesActivity activity;

    MessageMenuItemClickListener(MessagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(int position, int menuIndex) {
        switch (menuIndex) {
            case 0:
                UserMessage message = activity.adapter.getItem(position);
                if (message != null)
                {
                    // The message and its row position travel with the request, so the success
                    // handler can lower the unread count and remove that row.
                    new com.vallenix.android.s.activity.misc.SingleMessageRemoveRequest(this, new int[] {message.getId()}, message, position)
                            .execute(activity);
                }
                return false;
        }

        return false;
    }
}
