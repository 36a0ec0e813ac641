/*
 * Handles broadcasts by action. After device boot it records the app start time and, if a user is
 * logged in, runs the login steps and then the push registration. A null action or any other
 * action is only logged.
 */
package com.vallenix.android.s;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vallenix.android.uni.UniApplication;

import unnamed.AppController;
import unnamed.Logger;
import unnamed.UserLogic;

public class UniReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null) {
        	Logger.log(this, "No Action");
        } else if (action.equals(Intent.ACTION_BOOT_COMPLETED)) {
        	Logger.log(this);
            // receive boot completed message
            UniApplication.takeAppStartTime();

            // The start time is taken before this check, so it is recorded whether or not a user
            // is logged in.
            UserLogic.getInstance();
            if (UserLogic.isLoggedIn()) {
                // login actions on boot complete
                AppController.getInstance();
                AppController.onLogin();
                AppController.getInstance();
                AppController.registerMiPush();
            }
        } else {
        	Logger.log(this, "Other Action: %s", action);
        }
    }

}
