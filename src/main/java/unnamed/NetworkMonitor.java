package unnamed;

/**
 * Whether host names may be looked up through the HTTP DNS service: only while the network is up
 * and the server's "httpDns" switch (FeatureSwitch) is on; otherwise the system resolver is used.
 */
public final class NetworkMonitor {

    private static final NetworkMonitor instance = new NetworkMonitor();

    private NetworkMonitor() {
    }

    public static NetworkMonitor getInstance() {
        return instance;
    }

    public boolean isOnline() {
        // the switch is stored per user: read while logged out, it would prompt a login from a network thread
        return NetworkUtils.isNetworkAvailable() && UserLogic.isLoggedIn() && FeatureSwitch.isHttpDns();
    }
}
