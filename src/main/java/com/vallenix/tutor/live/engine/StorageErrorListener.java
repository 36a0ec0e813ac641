/*
 * Receives download errors for one StorageCallback and updates its flags. Every error marks a
 * network error; a download failure is broadcast only when the user has not aborted and the error
 * type is not "is.from.wifi.to.net".
 */
package com.vallenix.tutor.live.engine;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;

import com.vallenix.android.common.FbApplication;

import unnamed.DownloadErrorListener;

final class StorageErrorListener implements DownloadErrorListener {
    final StorageCallback storageCallback;

    StorageErrorListener(StorageCallback callback) {
        storageCallback = callback;
    }

    @Override
    public final void onError(String errorType) {
        storageCallback.isNetworkError = true;
        if (storageCallback.abortByUser) {
            // Clears abortByUser on a background thread after 500 ms, so errors arriving within
            // that window stay silent as well.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    SystemClock.sleep(500);
                    storageCallback.abortByUser = false;
                }
            }).start();
        } else if (!("is.from.wifi.to.net".equals(errorType))) {
            LocalBroadcastManager.getInstance(FbApplication.getInstance()).sendBroadcast(
                    new Intent("fail.download.replay"));
        }
    }
}
