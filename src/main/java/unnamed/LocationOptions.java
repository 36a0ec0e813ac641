/*
 * Holds the settings that LocationHelper.start reads. Instances come only from create, because the
 * constructor is private.
 */
package unnamed;

public final class LocationOptions {
    /**
     * The delay after which LocationStopper ends the session.
     */
    long timeout;
    boolean useLastKnown;
    boolean geocode;
    boolean useBaiduClient;

    private LocationOptions() {
    }

    public static LocationOptions create(long timeout, boolean useLastKnown, boolean geocode, boolean useBaiduClient) {
        LocationOptions options = new LocationOptions();
        options.timeout = timeout;
        options.useLastKnown = useLastKnown;
        options.geocode = geocode;
        options.useBaiduClient = useBaiduClient;
        return options;
    }
}
