package com.vallenix.android.s.remote;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.vallenix.android.s.lockscreen.LockScreenStarterActivity;

import unnamed.ResourceSyncManager;

/**
 * Runs while a user is logged in; each start brings the user's resources up to date. While it
 * runs, the screen going off brings up the lock screen quiz: the starter shows it while the
 * feature is on and no call is.
 */
public class UniService extends Service {

    private final BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            context.startActivity(new Intent(context, LockScreenStarterActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ResourceSyncManager.getInstance().sync();
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(screenOffReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
