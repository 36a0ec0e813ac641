/*
 * AsyncTask that resets the session and logs out from the controller's current activity on a
 * background thread; ApiErrorHandler starts it on status 406.
 */
package unnamed;

import android.os.AsyncTask;

final class ForceLogoutTask extends AsyncTask {
    final AppController controller;

    ForceLogoutTask(AppController appController) {
        this.controller = appController;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        SessionManager.getInstance();
        SessionManager.resetAndLogout(this.controller.currentActivity);
        return null;
    }
}
