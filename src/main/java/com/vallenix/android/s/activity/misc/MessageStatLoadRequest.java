/*
 * Stores the loaded message stat, or an empty MessageStat when the result is null, copies its
 * unread count into savedUnreadNum, then starts the list load.
 */
package com.vallenix.android.s.activity.misc;

import com.vallenix.android.s.data.misc.MessageStat;

import unnamed.MessageStatRequest;

final class MessageStatLoadRequest extends MessageStatRequest
{
    final MessagesActivity activity;

    MessageStatLoadRequest(MessagesActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    protected final void onSuccess(Object object)
    {
        MessageStat result = (MessageStat)object;
        super.onSuccess(result);
        if(result != null)
            activity.messageStat = result;
        else
            activity.messageStat = new MessageStat();
        // The copy is taken before the list load recounts unread messages, so onStop can tell
        // whether the count changed.
        activity.savedUnreadNum = activity.messageStat.getUnreadNum();
        new MessageListLoadRequest(activity).execute(activity);
    }
}
