/*
 * Collects location fixes from the Android GPS, network and passive providers, and optionally from
 * the Baidu client and an IP address lookup, and reports them through one LocationCallback. The
 * caller sets callback and then calls start. start checks the providers, reports onStart or
 * onUnavailable, registers listeners on the given looper and posts a LocationStopper to run after
 * options.timeout. Fixes carry a priority number: last-known 0, Baidu 1, passive 2, network 3, GPS
 * 4. The stopper uses the shared manager, listener and client fields to unregister everything.
 */
package unnamed;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.vallenix.android.uni.UniApplication;

public final class LocationHelper {
    /**
     * Built once so that LocationStopper can hand removeUpdates the same instances that start
     * registered.
     */
    final LocationListener gpsListener;
    final LocationListener networkListener;
    final LocationListener passiveListener;
    LocationManager locationManager;
    /**
     * Must be set before start, which does nothing while it is null.
     */
    public LocationCallback callback;
    LocationClient baiduClient;
    private final String gpsProvider;
    private final String networkProvider;
    private final String passiveProvider;
    private boolean gpsEnabled;
    private boolean networkEnabled;
    private boolean passiveEnabled;
    public boolean stopped;
    private BDLocationListener baiduListener;
    /**
     * When true, LocationStopper still unregisters everything but does not set timedOut or call
     * onStop.
     */
    public boolean keepAlive;
    public boolean timedOut;
    /**
     * ProviderListener checks this threshold against its own level, and AddressTask checks it
     * against 1. The Baidu listener ignores it. The initial -1 lets every source through.
     */
    public int priority;

    public LocationHelper() {
        this.gpsProvider = LocationManager.GPS_PROVIDER;
        this.networkProvider = LocationManager.NETWORK_PROVIDER;
        this.passiveProvider = LocationManager.PASSIVE_PROVIDER;
        this.gpsEnabled = false;
        this.networkEnabled = false;
        this.passiveEnabled = false;
        this.stopped = false;
        this.keepAlive = false;
        this.timedOut = false;
        this.priority = -1;
        // The levels 4, 3 and 2 are both the priority reported with each fix and the threshold
        // each listener checks.
        this.gpsListener = new ProviderListener(this, 4, (byte) 0);
        this.networkListener = new ProviderListener(this, 3, (byte) 0);
        this.passiveListener = new ProviderListener(this, 2, (byte) 0);
    }

    /**
     * Cached so that registration in start and unregistration in LocationStopper use one instance.
     */
    final BDLocationListener getBaiduListener() {
        if (this.baiduListener == null) {
            this.baiduListener = new BaiduLocationListener(this);
        }
        return this.baiduListener;
    }

    /**
     * Returns without any callback when options or callback is null.
     */
    public final void start(LocationOptions options, Looper looper) {
        if (options != null && this.callback != null) {
            this.locationManager = (LocationManager) UniApplication.getInstance().
                    getSystemService(Context.LOCATION_SERVICE);
            Criteria criteria;
            // Each check has its own try, so a failure leaves only that flag unchanged (false on a
            // first start) and the other flags are still read.
            try {
                this.gpsEnabled = this.locationManager.isProviderEnabled(this.gpsProvider);
            } catch (Exception e) {
                Logger.logException(this, "", e);
            }
            try {
                this.networkEnabled = this.locationManager.isProviderEnabled(this.networkProvider);
            } catch (Exception e) {
                Logger.logException(this, "", e);
            }
            try {
                this.passiveEnabled = this.locationManager.isProviderEnabled(this.passiveProvider);
            } catch (Exception e) {
                Logger.logException(this, "", e);
            }
            criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_FINE);
            criteria.setAltitudeRequired(false);
            criteria.setBearingRequired(false);
            criteria.setCostAllowed(true);
            criteria.setPowerRequirement(Criteria.POWER_MEDIUM);
            // With no provider enabled, only onUnavailable is called and no request or timeout is
            // set up.
            boolean haveProvider = this.gpsEnabled || this.networkEnabled || this.passiveEnabled;
            if (haveProvider) {
                this.callback.onStart();
                if (options.geocode) {
                    // Because the TaskCallback is null, the address reaches the helper's callback
                    // through AddressTask.onSuccess.
                    new AddressTask(this, MapRequestSigner.buildIpLocationUrl()).call((TaskCallback) null);
                }

                // The client uses the cached listener and a scan span of 5000. LocationStopper
                // stops it if it is still started.
                if (options.useBaiduClient) {
                    this.baiduClient = new LocationClient(UniApplication.getInstance());
                    LocationClientOption option = new LocationClientOption();
                    option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
                    option.setCoorType("gcj02");
                    option.setOpenGps(true);
                    option.setScanSpan(5000);
                    option.setIsNeedAddress(false);
                    this.baiduClient.setLocOption(option);
                    this.baiduClient.registerLocationListener(getBaiduListener());
                    this.baiduClient.start();
                }

                // Seeds one cached fix at priority 0 from the first enabled provider, in the order
                // GPS, network, passive. A null from that provider is ignored and no other
                // provider is tried.
                if (options.useLastKnown) {
                    if (this.gpsEnabled) {
                        notifyLocation(this.locationManager.getLastKnownLocation(this.gpsProvider), 0);
                    } else if (this.networkEnabled) {
                        notifyLocation(this.locationManager.getLastKnownLocation(this.networkProvider), 0);
                    } else if (this.passiveEnabled) {
                        notifyLocation(this.locationManager.getLastKnownLocation(this.passiveProvider), 0);
                    }
                }

                // Updates come no more often than every 2000 ms and only after 10 m of movement,
                // delivered on the given looper. A failed request is logged and the other requests
                // still go ahead.
                if (this.gpsEnabled) {
                    try {
                        this.locationManager.requestLocationUpdates(this.gpsProvider, 2000, 10.0f, this.gpsListener, looper);
                    } catch (Exception e) {
                        Logger.logException(this, "", e);
                    }
                }
                if (this.networkEnabled) {
                    try {
                        this.locationManager.requestLocationUpdates(this.networkProvider, 2000, 10.0f, this.networkListener, looper);
                    } catch (Exception e) {
                        Logger.logException(this, "", e);
                    }
                }
                if (this.passiveEnabled) {
                    try {
                        this.locationManager.requestLocationUpdates(this.passiveProvider, 2000, 10.0f, this.passiveListener, looper);
                    } catch (Exception e) {
                        Logger.logException(this, "", e);
                    }
                }
                // stop all location updates once the timeout has passed
                AppController.getInstance().postDelayed(new LocationStopper(this), options.timeout);
            } else {
                this.callback.onUnavailable();
            }
        }
    }

    /**
     * Used by the last-known seeding and by ProviderListener. A null location or a null callback
     * is dropped.
     */
    final void notifyLocation(Location location, int priority) {
        if (location != null && this.callback != null) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            this.callback.onLocation(latitude, longitude, priority);
        }
    }
}
