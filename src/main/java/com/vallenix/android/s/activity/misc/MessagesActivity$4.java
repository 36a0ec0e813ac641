package com.vallenix.android.s.activity.misc;

import android.view.View;

/**
 * Reload tap on the error tip. It repeats only the list request and keeps the messageStat already
 * loaded.
 */
final class MessagesActivity$4 implements View.OnClickListener {
    final MessagesActivity activity;

    MessagesActivity$4(MessagesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        new MessagesActivity$6(activity).execute(activity);
    }
}
