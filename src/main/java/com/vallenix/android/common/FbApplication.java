/*
 * Base application that, on creation, publishes itself as the static instance and then runs the
 * subclass's initApp. It then installs CrashHandler as the default uncaught-exception handler and
 * registers one local broadcast receiver for the actions that the subclass adds to the filter.
 * onTerminate unregisters that receiver.
 */
package com.vallenix.android.common;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import unnamed.CrashHandler;
import unnamed.IntentHandler;

public abstract class FbApplication extends BaseApplication implements IntentHandler {

    /**
     * Assigned only in onCreate, so getInstance returns null until the application has been
     * created.
     */
    public static FbApplication instance;

    public static FbApplication getInstance() {
        return instance;
    }

    public FbApplication() {
    }

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;
        initApp();

        Thread.setDefaultUncaughtExceptionHandler(CrashHandler.getInstance());

        receiver = new ApplicationIntentReceiver(this);
        IntentFilter filter = new IntentFilter();
        addReceiverActions(filter);
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
    }

    protected abstract void addReceiverActions(IntentFilter filter);

    public abstract void initApp();

    @Override
    public void onTerminate() {
        super.onTerminate();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    private BroadcastReceiver receiver;

}
