/*
 * Takes the first location report, records it, and, when user info is loaded, sends it through
 * TrialLocaleApi and stores the returned user info with the current phase carried over. listener
 * receives reports from the LocationHelper in locator. A report is dropped when the locator is
 * stopped or its priority is below the stored one. An unavailable or stopped locator records 0, 0
 * instead. located lets updateLocation act only once, so any later report is ignored.
 */
package unnamed;

import com.vallenix.android.s.data.UserInfo;

public class UserLocationManager extends UserScopedManager {
    private static volatile UserLocationManager instance;
    public boolean located = false;
    public double latitude = 0;
    public double longitude = 0;
    public LocationHelper locator;

    public LocationCallback listener = new LocationCallback() {
        public final void onStart() {
            // do nothing
        }

        public final void onAddress(String address) {
            // do nothing
        }

        public final synchronized void onLocation(double lat, double lng, int priority) {
            // locator must be set before reports arrive. An equal or higher priority replaces the
            // stored one before the location is passed on.
            if (locator.stopped || locator.priority > priority) {
                return;
            }

            locator.priority = priority;
            updateLocation(lat, lng);
        }

        public final void onUnavailable() {
            updateLocation(0, 0);
        }

        public final void onStop() {
            updateLocation(0, 0);
        }
    };

    private UserLocationManager() {
    }

    public static UserLocationManager getInstance() {
        if (instance == null) {
            synchronized (UserLocationManager.class) {
                if (instance == null) {
                    instance = new UserLocationManager();
                }
            }
        }
        return instance;
    }

    final synchronized void updateLocation(double lat, double lng) {
        if (located) {
            return;
        }

        latitude = lat;
        longitude = lng;
        located = true;

        if (UserLogic.getInstance().getUserInfo() != null) {
            new TrialLocaleApi(lat, lng) {
                protected final void onSuccess(Object data) {
                    UserInfo userInfo = (UserInfo) data;
                    super.onSuccess(userInfo);
                    // Copies the phase from the user info held before the call onto the returned
                    // object, then stores it.
                    userInfo.setPhaseId(UserLogic.getInstance().getUserInfo().getPhaseId());
                    UserLogic.getInstance().setUserInfo(userInfo);
                }
            }.execute(null);
        }
    }
}
