package unnamed;

import android.net.Uri;

/**
 * Keeps the HTTP DNS cache warm for the servers the app talks to most.
 */
public final class HostMonitor {

    private HostMonitor() {
    }

    public static void refreshMonitorHosts() {
        for (String base : new String[] {BaseApiUrls.getHttpApiBase(), BaseApiUrls.getHttpCdnBase()}) {
            String host = Uri.parse(base).getHost();
            if (host != null) {
                HostCache.getInstance().addHost(host, false);
            }
        }
    }
}
