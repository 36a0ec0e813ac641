package com.vallenix.android.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The application's in-process receiver: hands each broadcast to the application's handleIntent.
 */
final class ApplicationIntentReceiver extends BroadcastReceiver {
    final FbApplication application;

    ApplicationIntentReceiver(FbApplication application) {
        this.application = application;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        application.handleIntent(intent);
    }
}
