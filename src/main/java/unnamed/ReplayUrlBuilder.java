/*
 * Builds replay URLs as host, then the domain, then "/android/" and the path, then each segment
 * after a slash; for example, buildUrl("d", "p", 3, "x") gives host + "/d/android/p/3/x".
 */
package unnamed;

public abstract class ReplayUrlBuilder {
    /**
     * A global switch that is read on every getHost call; changing it affects all URLs built
     * afterwards.
     */
    public static boolean useTestHost = false;

    public static String getHost() {
        return useTestHost ? "http://test-host.example" : "http://content-host.example";
    }

    public static String buildUrl(String replayDomain, String path, Object... segments) {
        StringBuilder sb = new StringBuilder(getHost());
        sb.append("/");
        sb.append(replayDomain);
        sb.append("/android/");
        sb.append(path);
        for (Object segment : segments) {
            sb.append("/");
            sb.append(String.valueOf(segment));
        }
        return sb.toString();
    }
}
