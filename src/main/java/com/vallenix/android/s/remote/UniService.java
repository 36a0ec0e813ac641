package com.vallenix.android.s.remote;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.ResourceSyncManager;

/**
 * Runs while a user is logged in; each start brings the user's resources up to date.
 */
public class UniService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ResourceSyncManager.getInstance().sync();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
