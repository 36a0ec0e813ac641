/*
 * Re-runs only the message list load when the error tip is tapped. The earlier messageStat is
 * kept, and its unread count is recounted from the new list.
 */
package com.vallenix.android.s.activity.misc;

import android.view.View;

final class MessageListReloadClickListener implements View.OnClickListener {
    final MessagesActivity activity;

    MessageListReloadClickListener(MessagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        new MessageListLoadRequest(activity).execute(activity);
    }
}
