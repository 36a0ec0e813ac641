// Stand-in for the Baidu location SDK's com.baidu.location.LocationClient (not served by any registry).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * While started it reports, on the main thread, once or every scan span, the fix set with setLocation, else the
 * one the system property baidu.location gives as "latitude,longitude", else a failed fix (type 62).
 */
public class LocationClient {
    private static BDLocation fix;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = fix != null ? fix : fromSetting();
            for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    private static BDLocation fromSetting() {
        BDLocation location = new BDLocation();
        String[] setting = System.getProperty("baidu.location", "").split(",");
        if (setting.length == 2) {
            try {
                location.setLatitude(Double.parseDouble(setting[0].trim()));
                location.setLongitude(Double.parseDouble(setting[1].trim()));
                location.setLocType(161);
            } catch (NumberFormatException e) {
                // no usable setting: a failed fix
            }
        }
        return location;
    }

    public LocationClient(Context context) {
    }

    /** Sets the fix every client reports (for example from a test or a start setting); null means none. */
    public static void setLocation(BDLocation location) {
        fix = location;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(report);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    public boolean isStarted() {
        return started;
    }
}
